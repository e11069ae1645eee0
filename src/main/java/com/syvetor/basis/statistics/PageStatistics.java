/*
 * Sends a page_top analytics event whose JSON holds the page type, name, ad id and tag; activity
 * pages are sent with no ad id.
 */
package com.syvetor.basis.statistics;

import com.syvetor.basis.utils.EventReporter;

import org.json.JSONObject;

/** Reports which page (an ad or an activity) is on top. */
public final class PageStatistics {
    public static final String EVENT_PAGE = "page_top";

    private PageStatistics() {
    }

    public static void reportAdPage(String positionId, String adId, String pageTag) {
        report("ad", positionId, adId, pageTag);
    }

    public static void reportActivityPage(String className, String pageTag) {
        report("activity", className, null, pageTag);
    }

    private static void report(String type, String name, String adId, String pageTag) {
        JSONObject json = new JSONObject();
        try {
            json.put("page_type", type);
            json.put("page_name", name);
            // A null adId removes the key, so activity events carry no ad_id field. Errors from
            // put are ignored and the event is still tracked.
            json.put("ad_id", adId);
            json.put("page_tag", pageTag);
        } catch (Exception ignored) {
        }
        EventReporter.track(EVENT_PAGE, json);
    }
}
