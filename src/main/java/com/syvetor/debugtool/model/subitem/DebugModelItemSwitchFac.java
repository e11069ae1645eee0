/*
 * Factory for SWITCH-type items. Their setting supplies the initial on/off state, whether the
 * switch accepts taps, and a handler that receives the new boolean with a Context.
 */
package com.syvetor.debugtool.model.subitem;

import android.content.Context;

import com.syvetor.debugtool.model.IDebugModelItemSetting;

public class DebugModelItemSwitchFac extends DebugModelItemFactory<DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch> {
    @Override
    protected DebugModelItem<DebugModelItemSwitch.ISettingSwitch> newItemInstance(DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch();
    }

    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {
        @Override
        public DebugModelItemType getItemType() {
            return DebugModelItemType.SWITCH;
        }

        public interface ISettingSwitch extends IDebugModelItemSetting {
            boolean canClick();

            boolean defaultValue();

            void onChangeValue(Context context, boolean value);
        }
    }
}
