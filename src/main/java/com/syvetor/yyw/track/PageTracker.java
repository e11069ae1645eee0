/*
 * Reports page entries as yyw_page_enter and page sources as yyw_page_source, with the page or
 * source as the value.
 */
package com.syvetor.yyw.track;

import com.syvetor.yyw.stat.StatEventReporter;

/**
 * 页面进入与来源统计
 */
public class PageTracker {
    public static void markEnter(String page) {
        StatEventReporter.reportEvent("yyw_page_enter", page);
    }

    public static void markSource(String source) {
        StatEventReporter.reportEvent("yyw_page_source", source);
    }
}
