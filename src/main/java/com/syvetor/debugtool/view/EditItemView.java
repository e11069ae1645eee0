package com.syvetor.debugtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.syvetor.debugtool.model.subitem.DebugModelItemEditFac;

public class EditItemView extends LinearLayout implements ItemBinder<DebugModelItemEditFac.DebugModelItemEdit> {

    public EditItemView(Context context) {
        this(context, null);
    }

    public EditItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(DebugModelItemEditFac.DebugModelItemEdit debugModelItemEdit) {

    }
}
