/*
 * Exposes two methods to page JavaScript, each reading the current value from the manager at call
 * time; only annotated methods are callable from script.
 */
package com.syvetor.gzsyhsdk.web;

import android.webkit.JavascriptInterface;

import com.syvetor.basis.componentprovider.web.WebInterface;
import com.syvetor.gzsyhsdk.core.GZSyhManager;

/**
 * 交给网页的 JS 接口：SDK 的用户与设备信息
 */
public class GzSyhWebInterface implements WebInterface {
    @JavascriptInterface
    public String getUserId() {
        return GZSyhManager.Companion.getInstance().getCachedUserId();
    }

    @JavascriptInterface
    public String getAndroidId() {
        return GZSyhManager.Companion.getInstance().getAndroidId();
    }
}
