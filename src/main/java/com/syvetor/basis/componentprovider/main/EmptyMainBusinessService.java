/*
 * Null-object IMainBusinessService that ComponentManager hands out when ARouter finds no main
 * business service, so callers need no null checks. Lifecycle and config hooks do nothing, and
 * every feature switch is false. Lookups return null or an empty tag. The gating methods run the
 * given work at once.
 */
package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
 * 没有主业务时的默认实现：不拦截、不加载页面，权限直接放行，确认弹窗直接确认
 */
public class EmptyMainBusinessService implements IMainBusinessService {
    /**
     * ARouter's IProvider hook. There is nothing to set up, because ComponentManager creates this
     * object directly rather than through ARouter.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void onAppStart(Activity activity) {
    }

    @Override
    public void onAppBackground() {
    }

    @Override
    public void onAppExit() {
    }

    /**
     * Callers get "" here, unlike the other String getters in this class, which return null.
     */
    @Override
    public String getAppTag() {
        return "";
    }

    @Override
    public DebugModel getDebugModel() {
        return null;
    }

    /**
     * The main activity lifecycle, result and intent hooks down to onNewIntent are all no-ops.
     */
    @Override
    public void onMainActivityCreate(Activity activity, Bundle savedState) {
    }

    @Override
    public void onMainActivityStart(Activity activity) {
    }

    @Override
    public void onMainActivityResume(Activity activity) {
    }

    @Override
    public void onMainActivityPause(Activity activity) {
    }

    @Override
    public void onMainActivityDestroy(Activity activity) {
    }

    @Override
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onFragmentActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public boolean handleBackPressed(Activity activity) {
        return false;
    }

    @Override
    public void setupStatusBar(Activity activity) {
    }

    /**
     * There is no permission flow: the callback's onStart runs immediately on the caller's thread,
     * and a null callback is ignored.
     */
    @Override
    public void requestPermissions(LifecycleCallback lifecycleCallback) {
        if (lifecycleCallback != null) {
            lifecycleCallback.onStart();
        }
    }

    /**
     * The callback is never invoked and no fragment is created, matching createHomeFragment's
     * null.
     */
    @Override
    public void loadMainFragment(Activity activity, MainConfig config, FragmentCallback callback) {
    }

    @Override
    public LayoutBaseFragment createHomeFragment(MainConfig config) {
        return null;
    }

    @Override
    public void refreshMainPage(Activity activity) {
    }

    /**
     * Acts as an instant confirm: confirm runs if it is non-null, and cancel never runs.
     */
    @Override
    public void showConfirmDialog(Activity activity, Runnable confirm, Runnable cancel) {
        if (confirm != null) {
            confirm.run();
        }
    }

    /**
     * Runs the work right away on the calling thread. Unlike requestPermissions and
     * showConfirmDialog, there is no null check, so a null runnable throws NullPointerException.
     */
    @Override
    public void runAfterLogin(Activity activity, Runnable runnable) {
        runnable.run();
    }

    /**
     * Runs the work at once, the same way as runAfterLogin, and likewise needs a non-null
     * runnable.
     */
    @Override
    public void runAfterPrivacy(Activity activity, Runnable runnable) {
        runnable.run();
    }

    @Override
    public boolean interceptJump(String type) {
        return false;
    }

    @Override
    public String getAutoJumpUrl() {
        return null;
    }

    @Override
    public String getLaunchRoute() {
        return null;
    }

    @Override
    public ActionListener getActionListener() {
        return null;
    }

    @Override
    public ResultCallback<Boolean> getAdClickCallback() {
        return null;
    }

    @Override
    public WebBridge getWebBridge() {
        return null;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public String getTabConfig() {
        return null;
    }

    /**
     * Returns null, not Boolean.FALSE, so a caller that unboxes it directly would throw
     * NullPointerException; the same holds for getShowGuideOverride.
     */
    @Override
    public Boolean getShowTabOverride() {
        return null;
    }

    @Override
    public Boolean getShowGuideOverride() {
        return null;
    }

    /**
     * From here to isFloatWindowEnabled, every switch answers false, so each feature stays off
     * when there is no main business module.
     */
    @Override
    public boolean showSplashAd() {
        return false;
    }

    @Override
    public boolean isNotificationEnabled() {
        return false;
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public boolean isLockScreenEnabled() {
        return false;
    }

    @Override
    public boolean isVipUser() {
        return false;
    }

    @Override
    public boolean isWidgetEnabled() {
        return false;
    }

    @Override
    public boolean isHideBottomBar() {
        return false;
    }

    @Override
    public boolean isGameEnabled() {
        return false;
    }

    @Override
    public boolean isAuditMode() {
        return false;
    }

    @Override
    public boolean isStepEnabled() {
        return false;
    }

    @Override
    public boolean isFloatWindowEnabled() {
        return false;
    }

    /**
     * Config and account notifications from here to onLogout are accepted and dropped.
     */
    @Override
    public void onGameSdkInit(boolean gameSdkInit) {
    }

    @Override
    public void onGlobalConfigLoaded(JSONObject params) {
    }

    @Override
    public void onGameConfigLoaded(JSONObject params) {
    }

    @Override
    public void onTaskConfigLoaded(JSONObject params) {
    }

    @Override
    public void onWithdrawConfigLoaded(JSONObject params) {
    }

    @Override
    public void onSignConfigLoaded(JSONObject params) {
    }

    @Override
    public void onPushConfigLoaded(JSONObject params) {
    }

    @Override
    public void onUserGroupLoaded(JSONObject json) {
    }

    @Override
    public void onUserInfoLoaded(JSONObject params) {
    }

    @Override
    public void updateSyhInfo(SyhInfo info) {
    }

    @Override
    public void onLogout() {
    }
}
