package com.syvetor.debugtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.syvetor.debugtool.model.subitem.DebugModelItemChangeFac;

public class ChangeItemView extends LinearLayout implements ItemBinder<DebugModelItemChangeFac.DebugModelItemChange> {

    public ChangeItemView(Context context) {
        this(context, null);
    }

    public ChangeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(DebugModelItemChangeFac.DebugModelItemChange debugModelItemChange) {

    }
}
