/*
 * Holds an event name and value pair and joins them into one string with a separator, alongside a
 * set of shared key strings kept as static fields.
 */
package com.syvetor.basis.model;

import com.syvetor.vipgift.StringDecoder;

public class EventPair {

    public EventPair(String event, String value) {
        this.event = event;
        this.value = value;
    }

    // 事件名与事件值之间用分隔串拼接
    public String join() {
        return event + StringDecoder.decode(new byte[]{} ,new byte[]{}) + value;
    }

    /**
     * These statics are not final, so an assignment anywhere changes them for every user in the
     * process.
     */
    public static String defaultKey = StringDecoder.decode(new byte[]{} ,new byte[]{});
    public static String prefixKey = StringDecoder.decode(new byte[]{} ,new byte[]{});
    public static String enterKey = StringDecoder.decode(new byte[]{} ,new byte[]{});
    public static String separator = StringDecoder.decode(new byte[]{} ,new byte[]{});
    public static String suffixKey = StringDecoder.decode(new byte[]{} ,new byte[]{});
    public static String valueKey = StringDecoder.decode(new byte[]{} ,new byte[]{});

    // 事件名
    public String event;
    // 事件值
    public String value;

    @Override
    public String toString() {
        // Each field is quoted; a null event or value prints as null.
        return StringDecoder.decode(new byte[]{} ,new byte[]{}) + event + '\'' +
                StringDecoder.decode(new byte[]{} ,new byte[]{}) + value + '\'' +
                '}';
    }
}
