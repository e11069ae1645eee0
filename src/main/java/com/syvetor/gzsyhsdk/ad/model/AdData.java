/*
 * Pairs a loaded ad object with the adapter that loaded it. It counts as usable only while both
 * are set and the adapter reports ready.
 */
package com.syvetor.gzsyhsdk.ad.model;

import com.syvetor.gzsyhsdk.ad.format.AdAdapter;

/**
 * 一条已加载的广告：SDK 的广告对象与加载它的适配器
 */
public class AdData {
    public Object adObject;
    public AdAdapter adapter;

    public boolean isAvailable() {
        return adObject != null && adapter != null && adapter.isReady();
    }
}
