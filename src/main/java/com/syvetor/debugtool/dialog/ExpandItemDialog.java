package com.syvetor.debugtool.dialog;

import android.app.Dialog;
import android.content.Context;

import com.syvetor.debugtool.model.subitem.ExpandItem;

import java.util.List;

public class ExpandItemDialog extends Dialog {

    public ExpandItemDialog(Context context, String title, List<ExpandItem> models) {
        super(context);
    }

    private OnExpandItemClickListener listener;

    public void setOnExpandItemClickListener(OnExpandItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnExpandItemClickListener {
        void onExpandItemClick(ExpandItem item);
    }
}
