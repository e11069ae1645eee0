/*
 * Holds one setting of type T, null until set, and reports its item type, which DebugToolActivity
 * uses to pick the row view.
 */
package com.syvetor.debugtool.model.subitem;

import com.syvetor.debugtool.model.IDebugModelItemSetting;

/**
 * 调试工具中的一项，持有它的设置
 */
public abstract class DebugModelItem<T extends IDebugModelItemSetting> {
    private T setting;

    public T getIDebugModelItemSetting() {
        return setting;
    }

    public void setIDebugModelItemSetting(T setting) {
        this.setting = setting;
    }

    public abstract DebugModelItemType getItemType();
}
