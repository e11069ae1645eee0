package com.syvetor.debugtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.syvetor.debugtool.model.subitem.DebugModelItemSwitchFac;

public class SwitchItemView extends LinearLayout implements ItemBinder<DebugModelItemSwitchFac.DebugModelItemSwitch> {

    public SwitchItemView(Context context) {
        this(context, null);
    }

    public SwitchItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(DebugModelItemSwitchFac.DebugModelItemSwitch DebugModelItemSwitch) {

    }
}
