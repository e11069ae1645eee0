/*
 * Template for item factories: create asks the subclass for a bare item, then attaches the
 * setting, so subclasses only build the right item type.
 */
package com.syvetor.debugtool.model.subitem;

import com.syvetor.debugtool.model.IDebugModelItemSetting;

public abstract class DebugModelItemFactory<T extends IDebugModelItemSetting> {
    public DebugModelItem create(T setting) {
        DebugModelItem item = newItemInstance(setting);
        item.setIDebugModelItemSetting(setting);
        return item;
    }

    protected abstract DebugModelItem<T> newItemInstance(T setting);
}
