/*
 * Contract between the main screen and whichever module provides the main business. It is reached
 * through ARouter by this interface type, and ComponentManager substitutes
 * EmptyMainBusinessService when none is found. Its members fall into app events, main screen
 * hooks, feature switches, and config or account updates. In EmptyMainBusinessService every hook
 * does nothing, while SensorMainBusinessService fills in only resume and pause.
 */
package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.componentprovider.main.callback.ActionListener;
import com.syvetor.basis.componentprovider.main.callback.LifecycleCallback;
import com.syvetor.basis.componentprovider.main.bean.MainConfig;
import com.syvetor.basis.componentprovider.syh.bean.SyhInfo;
import com.syvetor.basis.componentprovider.web.bridge.WebBridge;
import com.syvetor.debugtool.model.DebugModel;

import org.json.JSONObject;

/**
 * 主业务服务，由 ARouter 路由 /main_business/service/main 提供；主界面把自己的生命周期交给它
 */
public interface IMainBusinessService extends IProvider {

    /**
     * Lets loadMainFragment deliver its fragment through a callback instead of a return value;
     * createHomeFragment is the returning alternative.
     */
    interface FragmentCallback {
        void onFragmentReady(LayoutBaseFragment fragment);
    }

    // 应用
    void onAppStart(Activity activity);

    void onAppBackground();

    void onAppExit();

    String getAppTag();

    DebugModel getDebugModel();

    // 主界面
    void onMainActivityCreate(Activity activity, Bundle savedState);

    void onMainActivityStart(Activity activity);

    /**
     * SensorMainBusinessService pushes the page onto HotAliveStack here and reports the top page
     * in onMainActivityPause.
     */
    void onMainActivityResume(Activity activity);

    void onMainActivityPause(Activity activity);

    void onMainActivityDestroy(Activity activity);

    void onMainActivityResult(int requestCode, int resultCode, Intent data);

    void onFragmentActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    boolean handleBackPressed(Activity activity);

    void setupStatusBar(Activity activity);

    /**
     * EmptyMainBusinessService lets the flow continue by calling the callback's onStart at once.
     */
    void requestPermissions(LifecycleCallback lifecycleCallback);

    void loadMainFragment(Activity activity, MainConfig config, FragmentCallback callback);

    LayoutBaseFragment createHomeFragment(MainConfig config);

    void refreshMainPage(Activity activity);

    /**
     * Both actions are Runnables; the empty implementation runs only confirm.
     */
    void showConfirmDialog(Activity activity, Runnable confirm, Runnable cancel);

    void runAfterLogin(Activity activity, Runnable runnable);

    void runAfterPrivacy(Activity activity, Runnable runnable);

    boolean interceptJump(String type);

    String getAutoJumpUrl();

    String getLaunchRoute();

    ActionListener getActionListener();

    ResultCallback<Boolean> getAdClickCallback();

    WebBridge getWebBridge();

    String getExtraParams();

    String getTabConfig();

    /**
     * The boxed Boolean return types let an implementation return null, which the empty
     * implementation does for both.
     */
    Boolean getShowTabOverride();

    Boolean getShowGuideOverride();

    // 开关
    boolean showSplashAd();

    boolean isNotificationEnabled();

    boolean needLogin();

    boolean isLockScreenEnabled();

    boolean isVipUser();

    boolean isWidgetEnabled();

    boolean isHideBottomBar();

    boolean isGameEnabled();

    boolean isAuditMode();

    boolean isStepEnabled();

    boolean isFloatWindowEnabled();

    // 配置与账号
    void onGameSdkInit(boolean gameSdkInit);

    /**
     * Each of these loaded hooks receives a JSONObject; the empty implementation ignores them all.
     */
    void onGlobalConfigLoaded(JSONObject params);

    void onGameConfigLoaded(JSONObject params);

    void onTaskConfigLoaded(JSONObject params);

    void onWithdrawConfigLoaded(JSONObject params);

    void onSignConfigLoaded(JSONObject params);

    void onPushConfigLoaded(JSONObject params);

    void onUserGroupLoaded(JSONObject json);

    void onUserInfoLoaded(JSONObject params);

    void updateSyhInfo(SyhInfo info);

    void onLogout();
}
