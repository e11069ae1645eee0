/*
 * Builds the debug screen in code: for each DebugModel from DebugToolManager it adds a bold title
 * and one row view per item to a vertical LinearLayout inside a ScrollView. itemView picks the row
 * class from the item's type and casts the item to the matching item class before binding, so an
 * item's declared type must agree with its class or the cast throws ClassCastException.
 */
package com.syvetor.debugtool;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.syvetor.debugtool.model.DebugModel;
import com.syvetor.debugtool.model.subitem.DebugModelItem;
import com.syvetor.debugtool.model.subitem.DebugModelItemButtonFac;
import com.syvetor.debugtool.model.subitem.DebugModelItemChangeFac;
import com.syvetor.debugtool.model.subitem.DebugModelItemCopyFac;
import com.syvetor.debugtool.model.subitem.DebugModelItemEditFac;
import com.syvetor.debugtool.model.subitem.DebugModelItemSwitchFac;
import com.syvetor.debugtool.view.ButtonItemView;
import com.syvetor.debugtool.view.ChangeItemView;
import com.syvetor.debugtool.view.CopyItemView;
import com.syvetor.debugtool.view.EditItemView;
import com.syvetor.debugtool.view.SwitchItemView;

/**
 * 调试工具页面：每个模块的标题及其调试项
 */
public class DebugToolActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.components_debug_tool_title);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // Models are read once here, so items added later appear only when the activity is created
        // again.
        for (DebugModel model : DebugToolManager.getInstance(this).getModels()) {
            TextView title = new TextView(this);
            title.setText(model.getTitle());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            list.addView(title);
            for (DebugModelItem item : model.getItems()) {
                list.addView(itemView(item));
            }
        }
        // A ScrollView takes one direct child, hence the single LinearLayout holding every title
        // and row.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    private View itemView(DebugModelItem item) {
        // Switching on a null item type throws NullPointerException.
        switch (item.getItemType()) {
            case SWITCH:
                SwitchItemView switchView = new SwitchItemView(this);
                switchView.bind((DebugModelItemSwitchFac.DebugModelItemSwitch) item);
                return switchView;
            case BUTTON:
                ButtonItemView buttonView = new ButtonItemView(this);
                buttonView.bind((DebugModelItemButtonFac.DebugModelItemButton) item);
                return buttonView;
            case COPY:
                CopyItemView copyView = new CopyItemView(this);
                copyView.bind((DebugModelItemCopyFac.DebugModelItemCopy) item);
                return copyView;
            case EDIT:
                EditItemView editView = new EditItemView(this);
                editView.bind((DebugModelItemEditFac.DebugModelItemEdit) item);
                return editView;
            // Reached for CHANGE and for any type without a case above; such an item must be a
            // DebugModelItemChange or the cast throws.
            default:
                ChangeItemView changeView = new ChangeItemView(this);
                changeView.bind((DebugModelItemChangeFac.DebugModelItemChange) item);
                return changeView;
        }
    }
}
