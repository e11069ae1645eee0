/*
 * Handle for one ad created from an AdRequest. The listener lives on that request, so setListener
 * and setAdListener both store it there through getRequest(). loadAd is an alias of load.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import com.syvetor.basis.callback.ValueCallback;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;

import org.json.JSONObject;

/**
 * 一个广告的句柄，由广告 SDK 按 AdRequest 创建；回调取自它的 AdRequest。
 */
public interface AdCallback {
    AdRequest getRequest();

    void load();

    void preload();

    void show(Activity activity);

    void pause();

    void resume();

    void destroy();

    boolean isReady();

    AdInfo2 getAdInfo();

    /** 交回这条广告的上报信息 */
    void requestInfo(ValueCallback<JSONObject> callback);

    default void loadAd() {
        load();
    }

    default void setListener(AdRequestListener listener) {
        // getRequest() must return a request here, or setting a listener throws
        // NullPointerException.
        getRequest().setListener(listener);
    }

    default void setAdListener(AdRequestListener listener) {
        setListener(listener);
    }
}
