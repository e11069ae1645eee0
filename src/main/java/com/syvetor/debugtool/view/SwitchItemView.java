/*
 * Shows a boolean debug setting as a title beside a Switch. The switch starts at the setting's
 * default value, may be disabled, and reports each toggle back to the setting.
 */
package com.syvetor.debugtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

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
    public void bind(DebugModelItemSwitchFac.DebugModelItemSwitch debugModelItemSwitch) {
        DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch setting = debugModelItemSwitch.getIDebugModelItemSetting();
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(setting.showTitle());
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Switch control = new Switch(getContext());
        // The checked state is set before the listener is attached, so this initial value is not
        // sent to onChangeValue.
        control.setChecked(setting.defaultValue());
        // When canClick() is false the user cannot toggle the switch, so touch never reaches the
        // change callback.
        control.setEnabled(setting.canClick());
        control.setOnCheckedChangeListener((button, checked) -> setting.onChangeValue(getContext(), checked));
        addView(control);
    }
}
