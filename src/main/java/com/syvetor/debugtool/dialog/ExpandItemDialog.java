/*
 * Dialog that lists each ExpandItem's title as a tappable row in a vertical column. Tapping a row
 * reports that item to the registered listener and closes the dialog.
 */
package com.syvetor.debugtool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.debugtool.model.subitem.ExpandItem;

import java.util.List;

public class ExpandItemDialog extends Dialog {

    public ExpandItemDialog(Context context, String title, List<ExpandItem> models) {
        super(context);
        setTitle(title);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (ExpandItem model : models) {
            TextView option = new TextView(context);
            option.setText(model.getTitle());
            // Padding values are raw pixels, not scaled for density.
            option.setPadding(32, 24, 32, 24);
            // The listener field is read at tap time, so it may be set after construction. With no
            // listener set, a tap only dismisses the dialog.
            option.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onExpandItemClick(model);
                }
                dismiss();
            });
            list.addView(option);
        }
        setContentView(list);
    }

    private OnExpandItemClickListener listener;

    public void setOnExpandItemClickListener(OnExpandItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnExpandItemClickListener {
        void onExpandItemClick(ExpandItem item);
    }
}
