/*
 * Factory for CHANGE-type items. Their setting offers a list of typed ExpandItem options and is
 * told which one the user picks.
 */
package com.syvetor.debugtool.model.subitem;

import android.content.Context;

import com.syvetor.debugtool.model.IDebugModelItemSetting;

import java.util.List;

public class DebugModelItemChangeFac extends DebugModelItemFactory<DebugModelItemChangeFac.DebugModelItemChange.ISettingChange> {

    @Override
    protected DebugModelItem<DebugModelItemChange.ISettingChange> newItemInstance(DebugModelItemChangeFac.DebugModelItemChange.ISettingChange setting) {
        return new DebugModelItemChange();
    }

    public static class DebugModelItemChange extends DebugModelItem<DebugModelItemChange.ISettingChange> {
        @Override
        public DebugModelItemType getItemType() {
            return DebugModelItemType.CHANGE;
        }

        /**
         * T is the payload type of the options: defaultValue supplies them, and onChangeValue
         * receives the chosen one along with a Context.
         */
        public interface ISettingChange<T> extends IDebugModelItemSetting {
            String changePageTitle();

            String defaultChange();

            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> value);
        }
    }
}
