/*
 * Shows a debug entry whose value is picked from a list, with a title and the current value side
 * by side. A tap on the whole row opens an ExpandItemDialog, the chosen item goes to the setting,
 * and its title replaces the shown value.
 */
package com.syvetor.debugtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvetor.debugtool.dialog.ExpandItemDialog;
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
        DebugModelItemChangeFac.DebugModelItemChange.ISettingChange setting = debugModelItemChange.getIDebugModelItemSetting();
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(setting.showTitle());
        // Width 0 with weight 1 on both labels splits the row into two equal halves.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView value = new TextView(getContext());
        value.setText(setting.defaultChange());
        addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The listener is set on this row itself, not on a child, so each bind replaces the
        // previous one.
        setOnClickListener(v -> {
            ExpandItemDialog dialog = new ExpandItemDialog(getContext(), setting.changePageTitle(), setting.defaultValue());
            dialog.setOnExpandItemClickListener(item -> {
                setting.onChangeValue(getContext(), item);
                // The label updates without checking whether the setting accepted the change.
                value.setText(item.getTitle());
            });
            dialog.show();
        });
    }
}
