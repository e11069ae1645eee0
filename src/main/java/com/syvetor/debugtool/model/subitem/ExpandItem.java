/*
 * Pairs a label with a value of type T, both fixed at construction, as one option of a change
 * item.
 */
package com.syvetor.debugtool.model.subitem;

/**
 * 切换项中的一个选项
 */
public class ExpandItem<T> {
    private final String title;
    private final T value;

    public ExpandItem(String title, T value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public T getValue() {
        return value;
    }
}
