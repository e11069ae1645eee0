/*
 * Shows an editable debug value: a title, the current value, and a button that opens an
 * InputDialog. Typed text goes to the setting, and the label changes only when the setting's
 * onChangeValue returns true, so rejected input leaves the old value shown.
 */
package com.syvetor.debugtool.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvetor.basis.R;
import com.syvetor.debugtool.dialog.InputDialog;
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
        DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit setting = debugModelItemEdit.getIDebugModelItemSetting();
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(setting.showTitle());
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView value = new TextView(getContext());
        value.setText(setting.defaultValue());
        addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button edit = new Button(getContext());
        // A null or empty rightButtonShow() falls back to the built-in edit label, and any other
        // text replaces it.
        if (TextUtils.isEmpty(setting.rightButtonShow())) {
            edit.setText(R.string.components_debug_edit);
        } else {
            edit.setText(setting.rightButtonShow());
        }
        edit.setOnClickListener(v -> {
            // A new dialog is built on every click, titled by editDialogTitleShow().
            InputDialog dialog = new InputDialog(getContext(), setting.editDialogTitleShow());
            dialog.setOnInputListener(input -> {
                // For example, if the setting returns false for "abc", the label keeps its
                // previous text.
                if (setting.onChangeValue(getContext(), input)) {
                    value.setText(input);
                }
            });
            dialog.show();
        });
        addView(edit);
    }
}
