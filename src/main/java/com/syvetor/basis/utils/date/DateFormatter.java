/*
 * Formats a date by handing the given DateStyle's pattern to DateUtils2; a null style throws.
 */
package com.syvetor.basis.utils.date;

import com.syvetor.gzsyhsdk.common.DateUtils2;

import java.util.Date;

public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(Date date, DateStyle style) {
        return DateUtils2.formatWithPattern(date, style.getPattern());
    }
}
