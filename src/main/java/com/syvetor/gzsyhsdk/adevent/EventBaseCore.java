/*
 * Shared search for event parsers. Subclasses supply accepts and fill fieldNames. find returns
 * either the root itself or one directly named field value that accepts approves, wrapped so that
 * "nothing found" is a null result.
 */
package com.syvetor.gzsyhsdk.adevent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告事件解析的基类：fieldNames 是要往里找的字段（或 JSON 键）名，tag 是解析者的标记。
 * find 先看对象本身，再按 fieldNames 里的名字看它的字段。
 */
public abstract class EventBaseCore<T> {
    protected final List<String> fieldNames = new ArrayList<>();
    protected String tag;

    /**
     * The value is never null, because find skips null roots and null field values before calling
     * accepts.
     */
    public static class FindResult<T> {
        public final T value;

        public FindResult(T value) {
            this.value = value;
        }
    }

    protected abstract boolean accepts(Object fieldObject);

    public String getParserName() {
        return getClass().getSimpleName();
    }

    @SuppressWarnings("unchecked")
    public FindResult<T> find(Object root) {
        if (root == null) {
            return null;
        }
        if (accepts(root)) {
            // The unchecked cast relies on accepts returning true only for instances of T.
            return new FindResult<>((T) root);
        }
        for (String name : fieldNames) {
            Object value = valueOf(root, name);
            if (value != null && accepts(value)) {
                return new FindResult<>((T) value);
            }
        }
        return null;
    }

    /** 对象里名为 name 的字段值（JSONObject 取键） */
    protected static Object valueOf(Object root, String name) {
        if (root == null || name == null || name.isEmpty()) {
            return null;
        }
        // For JSON, opt returns null for a missing key instead of throwing.
        if (root instanceof org.json.JSONObject) {
            return ((org.json.JSONObject) root).opt(name);
        }
        // Walks from the runtime class up to, but not including, Object; the first class that
        // declares the name wins, so a subclass field hides a same-named superclass field.
        // Example: the name is declared only in superclass B of runtime class A. A's lookup throws
        // NoSuchFieldException, which is swallowed, and B's field is read.
        for (Class<?> c = root.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(root);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        return null;
    }
}
