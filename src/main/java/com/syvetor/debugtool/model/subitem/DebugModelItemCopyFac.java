/*
 * Factory for COPY-type items, whose setting supplies a single string value. The item also keeps
 * an optional UpdateListener, exposed through its getter and setter.
 */
package com.syvetor.debugtool.model.subitem;

import com.syvetor.debugtool.model.IDebugModelItemSetting;

import java.io.Serializable;

public class DebugModelItemCopyFac extends DebugModelItemFactory<DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy> {
    @Override
    protected DebugModelItem<DebugModelItemCopy.ISettingCopy> newItemInstance(DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy();
    }

    public static class DebugModelItemCopy extends DebugModelItem<DebugModelItemCopy.ISettingCopy> {
        /**
         * Null until setUpdateListener is called. The item never calls it itself, so whoever holds
         * the item decides when update runs.
         */
        private UpdateListener updateListener;

        public UpdateListener getUpdateListener() {
            return updateListener;
        }

        public void setUpdateListener(UpdateListener updateListener) {
            this.updateListener = updateListener;
        }

        public interface UpdateListener extends Serializable {
            void update();
        }

        @Override
        public DebugModelItemType getItemType() {
            return DebugModelItemType.COPY;
        }

        public interface ISettingCopy extends IDebugModelItemSetting {
            String defaultValue();
        }
    }
}
