/*
 * Builds popup show and click tracking events and sends them through EventReporter.track under one
 * event name. Properties come from an AdCallback's requestInfo result when a callback is given,
 * otherwise from AdInfo2.toJson. Each event gets three extra fields: a fixed string, a numeric
 * code (1 for show, 2 for click) and the popId. Both paths end in report, since
 * addCommonProperties only forwards to it.
 */
package com.syvetor.basis.statistics;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.callback.ValueCallback;
import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.basis.utils.AppInfo;
import com.syvetor.basis.utils.EventReporter;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class PopupTracker {

    /**
     * Used on the callback path, while the adInfo path calls report directly; both send the same
     * event.
     */
    static void addCommonProperties(JSONObject jsonObject) {
        report(jsonObject);
    }

    /**
     * The callback takes precedence when both are given; if both are null, nothing is tracked.
     */
    public static void trackPopupClick(AdCallback adCallback, AdInfo2 adInfo, String popId) {
        if (adCallback != null) {
            // The event is sent only when requestInfo calls accept. A null jsonObject there throws
            // inside the try and is dropped.
            adCallback.requestInfo(new ValueCallback<JSONObject>() {
                @Override
                public void accept(JSONObject jsonObject) {
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Code 2 marks a click; trackPopupShow puts 1 under the same key.
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popId);
                        PopupTracker.addCommonProperties(jsonObject);
                    } catch (Exception e) {

                    }
                }
            });
        } else if (adInfo != null) {
            // A null from toJson means the click is silently not tracked.
            JSONObject jsonObject = adInfo.toJson();
            if (jsonObject != null) {
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popId);
                    PopupTracker.report(jsonObject);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Same flow as trackPopupClick, differing only in the code 1 that marks a show.
     */
    public static void trackPopupShow(AdCallback adCallback, AdInfo2 adInfo, String popId) {
        if (adCallback != null) {
            adCallback.requestInfo(new ValueCallback<JSONObject>() {
                @Override
                public void accept(JSONObject jsonObject) {
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popId);
                        PopupTracker.addCommonProperties(jsonObject);
                    } catch (Exception e) {

                    }
                }
            });
        } else if (adInfo != null) {
            JSONObject jsonObject = adInfo.toJson();
            if (jsonObject != null) {
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popId);
                    PopupTracker.report(jsonObject);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * The event name is fixed, so shows and clicks are told apart only by the numeric code and the
     * fields in json.
     */
    private static void report(final JSONObject json) {
        EventReporter.track(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        // In debug builds the JSON is also pretty-printed with JsonUtils and prefixed with a tag.
        if (AppInfo.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String prettyFormatJson = JsonUtils.formatJson(json.toString());
            String message = tag + prettyFormatJson;
        }
    }
}
