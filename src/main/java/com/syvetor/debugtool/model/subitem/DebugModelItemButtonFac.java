/*
 * Factory for button-type debug items. create attaches an ISettingButton to a new
 * DebugModelItemButton, whose type is BUTTON. MISettingButton stores the displayed title, and
 * MISettingModelButton also carries a DebugModel.
 */
package com.syvetor.debugtool.model.subitem;

import android.content.Context;

import com.syvetor.debugtool.model.DebugModel;
import com.syvetor.debugtool.model.IDebugModelItemSetting;

public class DebugModelItemButtonFac extends DebugModelItemFactory<DebugModelItemButtonFac.DebugModelItemButton.ISettingButton> {
    @Override
    protected DebugModelItem<DebugModelItemButton.ISettingButton> newItemInstance(DebugModelItemButton.ISettingButton setting) {
        return new DebugModelItemButton();
    }

    @Override
    public DebugModelItem create(DebugModelItemButton.ISettingButton setting) {
        // Only a MISettingModelButton holding a non-null DebugModel is replaced: the new instance
        // has the same title and model and an empty onClick. Every other setting, null included,
        // goes unchanged to the base create.
        if (setting instanceof MISettingModelButton && ((MISettingModelButton) setting).debugModel != null) {
            setting = new MISettingModelButton(setting.showTitle(), ((MISettingModelButton) setting).debugModel) {
                @Override
                public void onClick(Context context) {

                }
            };
        }
        return super.create(setting);
    }

    public static class MISettingModelButton extends MISettingButton {

        /**
         * The enclosing factory can read this private field because nested classes share private
         * access.
         */
        private DebugModel debugModel;

        public MISettingModelButton(String showTitle, DebugModel debugModel) {
            super(showTitle);
            this.debugModel = debugModel;
        }

        @Override
        public void onClick(Context context) {

        }
    }

    /**
     * Fixes the title at construction and leaves onClick for subclasses to supply.
     */
    public abstract static class MISettingButton implements DebugModelItemButton.ISettingButton {
        private final String showTitle;

        public MISettingButton(String showTitle) {
            this.showTitle = showTitle;
        }

        @Override
        public String showTitle() {
            return showTitle;
        }
    }

    public static class DebugModelItemButton extends DebugModelItem<DebugModelItemButton.ISettingButton> {
        @Override
        public DebugModelItemType getItemType() {
            return DebugModelItemType.BUTTON;
        }

        public interface ISettingButton extends IDebugModelItemSetting {
            void onClick(Context context);
        }
    }
}
