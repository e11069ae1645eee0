/*
 * Groups debug items under a title and gives each group an id from a shared counter: 1 for the
 * first group built, 2 for the next, and so on.
 */
package com.syvetor.debugtool.model;

import com.syvetor.debugtool.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 调试工具中的一组调试项
 */
public class DebugModel {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long id = NEXT_ID.getAndIncrement();
    private final String title;
    private final List<DebugModelItem> items = new ArrayList<>();

    public DebugModel(String title) {
        this.title = title;
    }

    /**
     * Returns this so that additions chain; nulls and duplicates are kept.
     */
    public DebugModel addItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live list, so changes a caller makes alter this group.
     */
    public List<DebugModelItem> getItems() {
        return items;
    }
}
