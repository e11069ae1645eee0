/*
 * Delegates show counting to ShowCounter and keeps click counts itself in a concurrent map keyed
 * by ad key.
 */
package com.syvetor.gzsyhsdk.ad;

import com.syvetor.gzsyhsdk.ad.model.ShowCounter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告位的展示数（当天，存在 ShowCounter）与点击数（本次运行）
 */
public class AdCounter {
    private static final AdCounter INSTANCE = new AdCounter();
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();

    public static AdCounter getInstance() {
        return INSTANCE;
    }

    public int getShowCount(String key) {
        return ShowCounter.getInstance().getShowCount(key);
    }

    public void recordShow(String key) {
        ShowCounter.getInstance().recordKeyShow(key);
    }

    public int getClickCount(String key) {
        // A null or unseen key reads as 0; the null check avoids ConcurrentHashMap's
        // NullPointerException.
        Integer count = key == null ? null : clicks.get(key);
        return count == null ? 0 : count;
    }

    public void recordClick(String key) {
        if (key != null) {
            // merge adds 1 atomically and stores 1 on the first click, so concurrent clicks on one
            // key are not lost.
            clicks.merge(key, 1, Integer::sum);
        }
    }
}
