/*
 * Implements the ad service contract with no SDK behind it. Lifecycle and setting calls do
 * nothing, and status queries report false, zero, empty strings, new empty beans or null. Each
 * check method gives its callback false. createAd, showAd and createCpAd all go through
 * createAdWithListener, which puts the listener on the request and wraps the request in a NoAd.
 * That ad's load reports onAdFailed and its show reports onAdShowFailed, both with NO_SERVICE and
 * both to the request's listener. The class holds no state, so the single INSTANCE can serve every
 * caller.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.callback.ValueCallback;
import com.syvetor.basis.componentprovider.gzsyh.IGZSyhService;
import com.syvetor.basis.componentprovider.syh.bean.AccountInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdErrorInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;
import com.syvetor.basis.componentprovider.syh.bean.SyhInitParams;
import com.syvetor.basis.componentprovider.syh.bean.UserInfo;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.syvetor.basis.componentprovider.syh.callback.BeanCallback;
import com.syvetor.basis.componentprovider.syh.callback.ViewState;
import com.syvetor.basis.componentprovider.syh.callback.VisibilityListener;
import com.syvetor.basis.componentprovider.web.WebInterface;
import com.syvetor.debugtool.model.DebugModel;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 没有广告 SDK 时的服务：广告一律关闭，加载即失败，账号为空
 */
public class EmptySyhService implements IGZSyhService {
    /**
     * Shared instance; the class has no fields, so one object serves all callers.
     */
    public static final EmptySyhService INSTANCE = new EmptySyhService();
    /**
     * Message that NoAd passes to listeners for both load and show failures.
     */
    static final String NO_SERVICE = "no ad service";

    @Override
    public void preInit(Application application, SyhInitParams params) {
    }

    @Override
    public void initSdk(Application application, SyhInitParams params) {
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void release() {
    }

    @Override
    public void startService(Context context) {
    }

    @Override
    public void stopService(Context context) {
    }

    @Override
    public void setKeepAlive(Application application, boolean keepAlive) {
    }

    @Override
    public void attachKeepAlive(Activity activity) {
    }

    @Override
    public void setTestMode(boolean enable) {
    }

    @Override
    public String getSdkVersion() {
        return "";
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public String getAndroidId() {
        return "";
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public UserInfo getUserInfo() {
        return new UserInfo();
    }

    @Override
    public AccountInfo getAccountInfo() {
        return new AccountInfo();
    }

    @Override
    public boolean isAccountReady() {
        return false;
    }

    @Override
    public void requestAccountInfo(Context context, BeanCallback beanCallback) {
        // Reports failure synchronously, before this method returns, so the callback runs on the
        // caller's own thread.
        beanCallback.onFail();
    }

    @Override
    public void openActivityPage(Activity activity) {
    }

    @Override
    public void checkActivityState(Activity activity, ViewState viewState) {
        // Reports failure synchronously, before returning.
        viewState.onFail();
    }

    @Override
    public void observeState(Activity activity, VisibilityListener listener) {
    }

    @Override
    public void openDebugTool(Activity activity) {
    }

    @Override
    public DebugModel getDebugModel() {
        // Returns null, so callers must check before using the model.
        return null;
    }

    @Override
    public boolean isAdEnabled() {
        return false;
    }

    @Override
    public boolean isAdReady() {
        return false;
    }

    @Override
    public void checkAdEnabled(ResultCallback<Boolean> callback) {
        // The callback runs with false before this method returns; the three check methods below
        // do the same.
        callback.accept(false);
    }

    @Override
    public void checkAdReady(ResultCallback<Boolean> callback) {
        callback.accept(false);
    }

    @Override
    public void checkRewardEnabled(ResultCallback<Boolean> callback) {
        callback.accept(false);
    }

    @Override
    public void checkSplashEnabled(ResultCallback<Boolean> callback) {
        callback.accept(false);
    }

    @Override
    public void setAdTag(String tag) {
    }

    @Override
    public void setEpnVoiceUrl(String epnVoiceUrl) {
    }

    @Override
    public void initGroMore(Context context, Function0<Unit> callback) {
    }

    @Override
    public boolean isGroMoreReady() {
        return false;
    }

    @Override
    public boolean isGroMoreSource(String adSourceName) {
        return false;
    }

    @Override
    public AdCallback createAdFromRequest(AdRequest request) {
        // The ad uses whatever listener the request already carries, and NoAd reads it only when
        // load or show runs, so it can still be set afterwards.
        return new NoAd(request);
    }

    @Override
    public AdCallback createAdWithListener(AdRequest request, AdRequestListener listener) {
        // Replaces any listener already on the request, null included.
        request.setListener(listener);
        return new NoAd(request);
    }

    @Override
    public AdCallback createAd(Context context, String positionId, AdRequestListener listener) {
        // New request holding only the context and position; container and listener are set by
        // later steps.
        AdRequest request = new AdRequest();
        request.setContext(context);
        request.setPositionId(positionId);
        return createAdWithListener(request, listener);
    }

    @Override
    public AdCallback showAd(Context context, String positionId, ViewGroup container, AdRequestListener listener) {
        // Through createAd and createAdWithListener the listener is set before load runs, so a
        // non-null listener gets onAdFailed before this method returns.
        AdCallback ad = createAd(context, positionId, listener);
        // The container is stored on the request, but NoAd.load does not read it.
        ad.getRequest().setContainer(container);
        ad.load();
        return ad;
    }

    @Override
    public AdCallback createCpAd(Activity activity, JSONObject advertParams, AdRequestListener listener) {
        // advertParams is not used and the position id is null; the result is an ordinary NoAd.
        return createAd(activity, null, listener);
    }

    @Override
    public void showCpAd(Activity activity, JSONObject advertParams, AdCallback adCallback) {
        // Delegates to the given ad; for a NoAd this reports a show failure to its listener.
        adCallback.show(activity);
    }

    @Override
    public List<ValidCache> getValidCaches(String positionId, int type) {
        // Immutable empty list, so callers cannot add to it.
        return Collections.emptyList();
    }

    @Override
    public int getShowCount(String positionId) {
        return 0;
    }

    @Override
    public int getClickCount(String positionId) {
        return 0;
    }

    @Override
    public WebInterface createWebInterface() {
        // Returns null; callers need a null check before handing it to a page.
        return null;
    }

    /** 一个永远加载失败的广告 */
    static class NoAd implements AdCallback {
        /**
         * The listener is read from this request on each load and show rather than kept, so a
         * later setListener takes effect.
         */
        private final AdRequest request;

        NoAd(AdRequest request) {
            this.request = request;
        }

        @Override
        public AdRequest getRequest() {
            return request;
        }

        @Override
        public void load() {
            // A request from createAdFromRequest may have no listener; load then does nothing.
            if (request.getListener() != null) {
                // AdRequestListener.onAdFailed also calls onLoadFailed, so a listener that
                // overrides either one sees the failure.
                request.getListener().onAdFailed(NO_SERVICE);
            }
        }

        @Override
        public void preload() {
            // Preloading is the same as loading here: the listener gets onAdFailed straight away.
            load();
        }

        @Override
        public void show(Activity activity) {
            if (request.getListener() != null) {
                // Code -1 with NO_SERVICE; the AdErrorInfo overload forwards to the ErrorInfo one,
                // so either override receives it.
                request.getListener().onAdShowFailed(new AdErrorInfo(-1, NO_SERVICE));
            }
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void destroy() {
        }

        @Override
        public boolean isReady() {
            // Never ready, so callers that check isReady before showing never reach show.
            return false;
        }

        @Override
        public AdInfo2 getAdInfo() {
            // Null because nothing was loaded; callers reading ad info must check for it.
            return null;
        }

        @Override
        public void requestInfo(ValueCallback<JSONObject> callback) {
            // Answers synchronously with an empty JSON object, not null.
            callback.accept(new JSONObject());
        }
    }
}
