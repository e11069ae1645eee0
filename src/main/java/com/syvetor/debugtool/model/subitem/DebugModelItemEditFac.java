/*
 * Factory for EDIT-type items. Their setting provides an initial string, a dialog title, a
 * right-button label and an onChangeValue handler that returns a boolean. Two abstract bases cover
 * common cases: JumpTestISettingEdit takes all four display strings in its constructor.
 * ISettingEditAdapter supplies decoded strings for the dialog title and button label.
 * createJumpEdit wraps the first kind in an item.
 */
package com.syvetor.debugtool.model.subitem;

import android.content.Context;

import com.syvetor.debugtool.model.IDebugModelItemSetting;
import com.syvetor.vipgift.StringDecoder;

public class DebugModelItemEditFac extends DebugModelItemFactory<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> {
    @Override
    protected DebugModelItem<DebugModelItemEdit.ISettingEdit> newItemInstance(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit();
    }

    /**
     * Builds a new factory on each call; the factory holds no state, so this gives the same result
     * as reusing one.
     */
    public static DebugModelItem createJumpEdit(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEditFac().create(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {
        @Override
        public DebugModelItemType getItemType() {
            return DebugModelItemType.EDIT;
        }

        /**
         * Subclasses implement only onChangeValue, because every display string is fixed at
         * construction.
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String rightButtonShow;
            private final String editDialogTitleShow;
            private final String showTitle;

            public JumpTestISettingEdit(String defaultValue, String rightButtonShow, String editDialogTitleShow,
                                        String showTitle) {
                this.defaultValue = defaultValue;
                this.rightButtonShow = rightButtonShow;
                this.editDialogTitleShow = editDialogTitleShow;
                this.showTitle = showTitle;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitleShow;
            }

            @Override
            public String rightButtonShow() {
                return rightButtonShow;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }
        }

        /**
         * Subclasses still implement defaultValue, onChangeValue and showTitle. The two strings
         * here are decoded again on every call rather than cached.
         */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        public interface ISettingEdit extends IDebugModelItemSetting {
            String defaultValue();

            String editDialogTitleShow();

            boolean onChangeValue(Context context, String value);

            String rightButtonShow();
        }
    }
}
