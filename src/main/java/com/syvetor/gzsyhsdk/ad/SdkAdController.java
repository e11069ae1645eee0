/*
 * Base for TBSyveTor ad loaders in which each load ends in a single outcome. startLoad fails
 * asynchronously when the config disables ads. Otherwise it resets the attempt count, marks the
 * load as waiting, asks the subclass's SDK ad to load and schedules a timeout on the main handler.
 * Subclass callbacks report back through settleSuccess or settleFailure. Both return true only
 * while the load is waiting, so the first final outcome wins, and onLoadFailed receives the
 * failures raised here. A successful load starts the cacheTime window that isFresh and isReady
 * check.
 */
package com.syvetor.gzsyhsdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.gzsyhsdk.load.source.sourcetype.GZSourceType;
import com.syvetor.hhbt.sdk.TBSyveTorAd;
import com.syvetor.hhbt.sdk.TBSyveTorError;

/**
 * 一次 TBSyveTor 广告加载的控制：广告关闭时不加载，失败重试 retryCount 次，loadTimeout 内无结果算失败，
 * 加载的广告 cacheTime 内有效。
 */
public abstract class SdkAdController {
    /**
     * Codes for failures raised by this class itself rather than reported by the SDK.
     */
    public static final int ERROR_TIMEOUT = -1;
    public static final int ERROR_DISABLED = -2;
    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final AdConfigManager adConfig;
    private final int loadTimeout;
    private final int retryCount;
    private final long cacheTime;
    /**
     * The timeout passes retry=false, so it ends the load at once even if retries remain.
     */
    private final Runnable timeout = () -> {
        if (settleFailure(false)) {
            onLoadFailed(new TBSyveTorError(ERROR_TIMEOUT, "load timed out"));
        }
    };
    /**
     * Retries already made in the current load; startLoad resets it to zero.
     */
    private int attempts;
    private boolean waiting;
    /**
     * elapsedRealtime at the last success or render. It is 0 before any success, so isFresh is
     * then true only while the device uptime is below cacheTime.
     */
    private long loadedAt;

    protected SdkAdController(int loadTimeout, int retryCount, long cacheTime, AdConfigManager adConfig) {
        this.loadTimeout = loadTimeout;
        this.retryCount = retryCount;
        this.cacheTime = cacheTime;
        this.adConfig = adConfig;
    }

    protected abstract TBSyveTorAd sdkAd();

    /** 加载最终失败（重试用完、超时或广告关闭） */
    protected abstract void onLoadFailed(TBSyveTorError error);

    protected void startLoad() {
        if (!adConfig.isAdEnabled()) {
            main.post(() -> onLoadFailed(new TBSyveTorError(ERROR_DISABLED, "ads are disabled")));
            return;
        }
        attempts = 0;
        waiting = true;
        requestSdkLoad();
        // postDelayed takes milliseconds. Retries do not reschedule the timeout, so loadTimeout
        // bounds the whole load including every retry.
        main.postDelayed(timeout, loadTimeout);
    }

    /** 加载成功：返回是否该把结果交出去 */
    protected boolean settleSuccess() {
        if (!waiting) return false;
        waiting = false;
        main.removeCallbacks(timeout);
        restartCacheTime();
        return true;
    }

    /** 加载失败：还能重试就重试并返回 false */
    protected boolean settleFailure(boolean retry) {
        if (!waiting) return false;
        // Post-increment: with retryCount 2, the first and second failures see attempts 0 and 1
        // and retry, and the third failure ends the load; with retryCount 0 the first failure is
        // final.
        if (retry && attempts++ < retryCount) {
            requestSdkLoad();
            return false;
        }
        waiting = false;
        main.removeCallbacks(timeout);
        return true;
    }

    protected void requestSdkLoad() {
        sdkAd().loadAd();
    }

    /** 有效期从现在算起 */
    protected void restartCacheTime() {
        loadedAt = SystemClock.elapsedRealtime();
    }

    protected boolean isFresh() {
        // Example: loaded at 10000 ms with cacheTime 30000, the ad is fresh at 39999 and stale
        // from 40000.
        return SystemClock.elapsedRealtime() - loadedAt < cacheTime;
    }

    public boolean isReady() {
        // Requires the SDK's own readiness and that cacheTime has not elapsed since the last
        // success or render.
        return sdkAd().isReady() && isFresh();
    }

    /** 自有 SDK 不报价 */
    public Double getPrice() {
        return null;
    }

    public String getCurrency() {
        return null;
    }

    public String getNetwork() {
        return GZSourceType.SYVETOR.name();
    }

    public Object getRawData() {
        return sdkAd();
    }

    public void destroy() {
        waiting = false;
        // Cancelling the timeout and clearing waiting keeps onLoadFailed and any late SDK result
        // from being delivered after destroy.
        main.removeCallbacks(timeout);
        sdkAd().destroy();
    }
}
