/*
 * Renders a debug button entry as a LinearLayout holding one full-width Button, and bind rebuilds
 * the children from the item's setting so the same view can be rebound to another item.
 */
package com.syvetor.debugtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.syvetor.debugtool.model.subitem.DebugModelItemButtonFac;

public class ButtonItemView extends LinearLayout implements ItemBinder<DebugModelItemButtonFac.DebugModelItemButton>
{

    public ButtonItemView(Context context)
    {
        this(context, null);
    }

    public ButtonItemView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ButtonItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(DebugModelItemButtonFac.DebugModelItemButton debugModelItemButton)
    {
        DebugModelItemButtonFac.DebugModelItemButton.ISettingButton setting = debugModelItemButton.getIDebugModelItemSetting();
        // Clearing first keeps a reused view from stacking a second button under the old one.
        removeAllViews();
        Button button = new Button(getContext());
        button.setText(setting.showTitle());
        // The context is read when the button is tapped and passed to the setting.
        button.setOnClickListener(v -> setting.onClick(getContext()));
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
