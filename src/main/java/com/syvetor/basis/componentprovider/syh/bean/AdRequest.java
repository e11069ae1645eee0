/*
 * Mutable holder for one ad request: context, position id, container and listener. Several
 * alternate setter names write the same fields. Ads such as NoAd read the listener when called, so
 * setting it after the ad is created still takes effect.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.syh.AdRequestListener;

/**
 * 一次广告请求：广告位、容器与回调。AdParam、AdLoadParams、AdRequestParams 是它的别名。
 */
public class AdRequest {
    private Context context;
    private String positionId;
    private ViewGroup container;
    private AdRequestListener listener;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPosition(String position) {
        setPositionId(position);
    }

    /** 广告位即广告类型的标识 */
    public String getAdType() {
        // Returns positionId itself; there is no separate type field, so setPosition changes this
        // value too.
        return positionId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setBannerContainer(ViewGroup container) {
        setContainer(container);
    }

    public AdRequestListener getListener() {
        return listener;
    }

    public void setListener(AdRequestListener listener) {
        this.listener = listener;
    }

    /**
     * Alias of setListener; null clears the listener, and NoAd then skips its callbacks.
     */
    public void setAdListener(AdRequestListener listener) {
        setListener(listener);
    }
}
