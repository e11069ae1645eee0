/*
 * Formats and parses dates through SimpleDateFormat instances held per thread and cached per
 * pattern and locale. Every formatting method ends in getCachedFormat, and when no pattern is
 * given it falls back to DATE_PATTERN. Formatting failures come back as an empty string rather
 * than an exception. The two reference-date checks parse a decoded date string with DATE_PATTERN
 * and compare it against the caller's time.
 */
package com.syvetor.gzsyhsdk.common;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils2 {
    public static final String REFERENCE_DATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keyed by the pattern concatenated with the locale's string form, for example a pattern
     * followed by "en_US", or by "null" when no locale is passed. Each entry is a ThreadLocal, so
     * every thread gets its own SimpleDateFormat, because a single instance cannot be shared
     * across threads.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();
    public static final String DATE_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String formatWithPattern(final Date date, String pattern) {
        return formatWithPatternAndLocale(date, pattern, Locale.getDefault());
    }

    /**
     * Synchronized because formatCache is a plain HashMap that calls from any thread may read and
     * write.
     */
    private static synchronized SimpleDateFormat getCachedFormat(final String pattern, final Locale locale) {

        ThreadLocal<SimpleDateFormat> local = formatCache.get(pattern + locale);

        if (local == null) {
            local = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    SimpleDateFormat format = null;

                    try {
                        // A null locale still builds a formatter, using the device default locale,
                        // although the cache key then ends in "null".
                        if (locale == null) {
                            format = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            format = new SimpleDateFormat(pattern, locale);
                        }

                    } catch (Exception e) {
                    }

                    // An invalid pattern throws inside the constructor, which is swallowed here,
                    // so format stays null.
                    return format;
                }
            };

            // Only cache patterns that produce a valid formatter
            if (local.get() != null) {
                // The local.get() just above ran initialValue for the calling thread. An invalid
                // pattern is not cached, so each later call rebuilds and re-tests it.
                formatCache.put(pattern + locale, local);
            }
        }

        // Can be null when the pattern is invalid; the formatting methods check for that and
        // return "".
        return local.get();
    }

    /**
     * Returns true only when the parsed reference instant is strictly earlier than the given epoch
     * millis. A parse failure or a null result gives false.
     */
    public static boolean isBeforeReferenceDate(long date) {
        final SimpleDateFormat dateFormat = getCachedFormat(DATE_PATTERN, Locale.getDefault());

        try {
            Date referenceDate = dateFormat.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (referenceDate != null && referenceDate.getTime() < date) {
                return true;
            }
        } catch (final ParseException ignored) {

        }
        return false;
    }

    public static boolean isAfterReferenceDate(Date date) {
        final SimpleDateFormat dateFormat = getCachedFormat(DATE_PATTERN, Locale.getDefault());

        try {
            // Strictly after, so a date equal to the parsed reference gives false; a parse failure
            // also gives false.
            return date.after(dateFormat.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (final ParseException ignored) {
            return false;
        }
    }

    public static String formatWithPatternAndLocale(final Date date, String pattern, Locale locale) {
        // Both null and "" patterns switch to DATE_PATTERN.
        if (TextUtils.isEmpty(pattern)) {
            pattern = DATE_PATTERN;
        }

        String formattedDate = "";

        SimpleDateFormat dateFormat = getCachedFormat(pattern, locale);

        if (dateFormat == null) {
            return formattedDate;
        }

        try {
            // An IllegalArgumentException from format is swallowed, leaving the "" result.
            formattedDate = dateFormat.format(date);
        } catch (final IllegalArgumentException ignored) {
        }

        return formattedDate;
    }

    public static String formatMillis(long millis, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = DATE_PATTERN;
        }

        String formattedDate = "";
        SimpleDateFormat dateFormat = getCachedFormat(pattern, Locale.getDefault());

        if (dateFormat == null) {
            return formattedDate;
        }

        try {
            // The long is boxed and handed to DateFormat.format(Object), which treats a Number as
            // epoch milliseconds.
            formattedDate = dateFormat.format(millis);
        } catch (final IllegalArgumentException ignored) {
        }

        return formattedDate;
    }

    public static String formatWithLocale(Date date, Locale locale) {
        return formatWithPatternAndLocale(date, DATE_PATTERN, locale);
    }

    public static String formatDefault(Date date) {
        return formatWithPattern(date, DATE_PATTERN);
    }
}
