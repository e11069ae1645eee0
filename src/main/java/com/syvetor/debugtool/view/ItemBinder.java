/*
 * Contract for views that fill themselves from one debug model item.
 */
package com.syvetor.debugtool.view;

import com.syvetor.debugtool.model.subitem.DebugModelItem;

public interface ItemBinder<T extends DebugModelItem> {
    void bind(T item);
}
