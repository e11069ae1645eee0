/*
 * Shows a debug value with a copy button: the title and value share the row equally, and the
 * button takes only its own width. Pressing the button hands the setting's value to
 * DebugUtil.copyText.
 */
package com.syvetor.debugtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvetor.basis.R;
import com.syvetor.debugtool.model.subitem.DebugModelItemCopyFac;
import com.syvetor.debugtool.util.DebugUtil;

public class CopyItemView extends LinearLayout implements ItemBinder<DebugModelItemCopyFac.DebugModelItemCopy> {

    public CopyItemView(Context context) {
        this(context, null);
    }

    public CopyItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CopyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(DebugModelItemCopyFac.DebugModelItemCopy debugModelItemCopy) {
        DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy setting = debugModelItemCopy.getIDebugModelItemSetting();
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(setting.showTitle());
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView value = new TextView(getContext());
        value.setText(setting.defaultValue());
        addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button copy = new Button(getContext());
        copy.setText(R.string.components_debug_copy);
        // defaultValue() is read again on each click rather than captured at bind, so the copied
        // text is whatever the setting holds at that moment.
        copy.setOnClickListener(v -> DebugUtil.copyText(getContext(), setting.defaultValue()));
        addView(copy);
        // Whenever the item fires this callback, defaultValue() is read back into the label,
        // keeping the shown text in step without a rebind.
        debugModelItemCopy.setUpdateListener(() -> value.setText(setting.defaultValue()));
    }
}
