/*
 * Contract for the Syh service that ComponentManager returns, with EmptySyhService used when none
 * is registered. The shown code reaches it only through ComponentManager. Accounts read
 * getAccountInfo and getUserInfo, ads go through createAdFromRequest, and readiness is read with
 * isAdReady or awaited with checkAdReady. The check methods report their Boolean through a
 * ResultCallback rather than a return value.
 */
package com.syvetor.basis.componentprovider.gzsyh;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.AdRequestListener;
import com.syvetor.basis.componentprovider.syh.bean.AccountInfo;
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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 广告 SDK 服务
 */
public interface IGZSyhService {
    void preInit(Application application, SyhInitParams params);

    void initSdk(Application application, SyhInitParams params);

    void init(Context context);

    void release();

    void startService(Context context);

    void stopService(Context context);

    void setKeepAlive(Application application, boolean keepAlive);

    void attachKeepAlive(Activity activity);

    void setTestMode(boolean enable);

    String getSdkVersion();

    String getExtra();

    String getAndroidId();

    int getStatus();

    /**
     * SyhAccountProvider reads getSessionToken() from this result once getAccountInfo has given a
     * non-empty user id.
     */
    UserInfo getUserInfo();

    /**
     * A null result or an empty user id makes SyhAccountProvider report that no one is logged in.
     */
    AccountInfo getAccountInfo();

    boolean isAccountReady();

    void requestAccountInfo(Context context, BeanCallback beanCallback);

    void openActivityPage(Activity activity);

    void checkActivityState(Activity activity, ViewState viewState);

    void observeState(Activity activity, VisibilityListener listener);

    void openDebugTool(Activity activity);

    DebugModel getDebugModel();

    boolean isAdEnabled();

    /**
     * MainAppProvider.shouldDeferInit returns the negation of this value.
     */
    boolean isAdReady();

    void checkAdEnabled(ResultCallback<Boolean> callback);

    /**
     * Asynchronous counterpart of isAdReady; SyhConfigProvider forwards its answer to
     * ConfigProvider callers.
     */
    void checkAdReady(ResultCallback<Boolean> callback);

    void checkRewardEnabled(ResultCallback<Boolean> callback);

    void checkSplashEnabled(ResultCallback<Boolean> callback);

    void setAdTag(String tag);

    void setEpnVoiceUrl(String epnVoiceUrl);

    /**
     * Takes a Kotlin Function0<Unit>, so Kotlin callers can pass a lambda, while Java callers must
     * return Unit.INSTANCE.
     */
    void initGroMore(Context context, Function0<Unit> callback);

    boolean isGroMoreReady();

    boolean isGroMoreSource(String adSourceName);

    /**
     * Called by SyhAdProvider for every AdProvider.createAdLoader call.
     */
    AdCallback createAdFromRequest(AdRequest request);

    AdCallback createAdWithListener(AdRequest request, AdRequestListener listener);

    AdCallback createAd(Context context, String positionId, AdRequestListener listener);

    AdCallback showAd(Context context, String positionId, ViewGroup container, AdRequestListener listener);

    AdCallback createCpAd(Activity activity, JSONObject advertParams, AdRequestListener listener);

    void showCpAd(Activity activity, JSONObject advertParams, AdCallback adCallback);

    List<ValidCache> getValidCaches(String positionId, int type);

    int getShowCount(String positionId);

    int getClickCount(String positionId);

    WebInterface createWebInterface();
}
