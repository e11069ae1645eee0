/*
 * Fills an EventDataBean from an ad object. A JSONObject is offered first to the JSON parsers.
 * Otherwise, or if no parser accepts it, each finder in turn searches the object. The first to
 * accept or find wins, so list order decides priority.
 */
package com.syvetor.gzsyhsdk.adevent;

import com.syvetor.gzsyhsdk.bean.EventDataBean;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * 展示一条广告时解析它的数据：JSON 事件先由 JSON 解析者处理，否则依次由各查找者在对象里找
 */
public class AdEventParser {
    private static final List<JsonEventBase> JSON_PARSERS = Arrays.asList(new JsonEventDispatcher(),
            new JsonEventImpl(), new JsonEventListener(), new EventDispatchListener(), new EventEnvelopeListener(),
            new EventTraceListener());
    private static final List<FindHandlerCore<?>> FINDERS = Arrays.asList(new JsonFindHandler(),
            new AdInfoHandler(), new AdTemplateHandler(), new AdInfoTextMatcher(), new AdTemplateTextMatcher(),
            new TitleFindHandler(), new LabelFindHandler(), new KeywordFindHandler());

    /** @return 是否有解析者填了 event */
    public static boolean parse(Object ad, EventDataBean event) {
        // Non-JSON ads go straight to the finders.
        if (ad instanceof JSONObject) {
            for (JsonEventBase parser : JSON_PARSERS) {
                if (parser.accepts(ad)) {
                    parser.dispatchEvent((JSONObject) ad, event);
                    return true;
                }
            }
        }
        for (FindHandlerCore<?> finder : FINDERS) {
            if (handle(finder, ad, event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The type parameter ties the found value to handleFoundObject's argument type. A null result
     * means this finder found nothing and the next one is tried.
     */
    private static <T> boolean handle(FindHandlerCore<T> finder, Object ad, EventDataBean event) {
        EventBaseCore.FindResult<T> result = finder.findObject(ad);
        if (result == null) {
            return false;
        }
        finder.handleFoundObject(result.value, event);
        return true;
    }
}
