/*
 * Answers whether ads are on from AppSettings and whether they are ready from AdSourceManager. It
 * also keeps per-position ad formats set at run time and stores the ad tag and voice URL that
 * getExtras returns. Every check method calls back synchronously on the caller's thread, and the
 * reward and splash checks read the same global switch as checkAdEnabled.
 */
package com.syvetor.gzsyhsdk.ad;

import android.text.TextUtils;

import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.gzsyhsdk.loader.source.AdSourceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告开关与设置：广告是否开启（应用设置）、是否就绪（有广告源在运行）、广告位的形式、
 * 随请求带给广告网络的广告标签与语音地址。
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    /**
     * ConcurrentHashMap rejects null keys and values, so setAdType with a null position or type
     * throws.
     */
    private final Map<String, AType> positionTypes = new ConcurrentHashMap<>();
    private volatile String adTag;
    private volatile String epnVoiceUrl;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isAdEnabled() {
        return AppSettings.getInstance().isAdEnabled();
    }

    public boolean isAdReady() {
        return AdSourceManager.getInstance().isAnyRunning();
    }

    public void checkAdEnabled(ResultCallback<Boolean> callback) {
        callback.accept(isAdEnabled());
    }

    public void checkRewardEnabled(ResultCallback<Boolean> callback) {
        callback.accept(isAdEnabled());
    }

    public void checkSplashEnabled(ResultCallback<Boolean> callback) {
        callback.accept(isAdEnabled());
    }

    public void checkAdReady(ResultCallback<Boolean> callback) {
        callback.accept(isAdReady());
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public void setEpnVoiceUrl(String epnVoiceUrl) {
        this.epnVoiceUrl = epnVoiceUrl;
    }

    /**
     * Builds a new map on each call and leaves out null or empty values; e.g. with only adTag set,
     * the result is a one-entry map.
     */
    public Map<String, Object> getExtras() {
        Map<String, Object> extras = new HashMap<>();
        if (!TextUtils.isEmpty(adTag)) extras.put("adTag", adTag);
        if (!TextUtils.isEmpty(epnVoiceUrl)) extras.put("epnVoiceUrl", epnVoiceUrl);
        return extras;
    }

    public void setAdType(String positionId, AType type) {
        positionTypes.put(positionId, type);
    }

    /** 广告位的形式：设过的按设置；没设过的，有容器为横幅，否则为激励视频 */
    public AType getAdType(String positionId, boolean hasContainer) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key; such a
        // position takes the default.
        AType type = positionId == null ? null : positionTypes.get(positionId);
        return type != null ? type : hasContainer ? AType.BANNER : AType.REWARD;
    }
}
