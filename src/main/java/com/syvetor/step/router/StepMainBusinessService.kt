/*
 * Provides the main-screen business behaviour that ARouter exposes under the service path, mostly
 * by returning fixed flags or forwarding to a held EmptyMainBusinessService. The main page is
 * built in loadMainFragment: online mode reads config.gamePageUrl, while offline mode goes through
 * navigateToFragment, which reads config.pageUrlArraignmentHead instead. Either way ARouter builds
 * a LayoutBaseFragment and hands it to the FragmentCallback. requestPermissions wraps the
 * permission check in lifecycle callbacks and HotAliveStack page entries, and onUserGroupLoaded
 * copies test-group strings from JSON into UserGroupTestManager. refreshMainPage and the ad-click
 * callback both post a sticky MainBusinessEvent, and the only mutable state is the cached ad
 * callback and the resumed flag.
 */
package com.syvetor.step.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.callback.ResultCallback
import com.syvetor.basis.event.MainBusinessEvent
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.main.EmptyMainBusinessService
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.basis.componentprovider.main.callback.ActionListener
import com.syvetor.basis.componentprovider.main.callback.LifecycleCallback
import com.syvetor.basis.componentprovider.main.bean.MainConfig
import com.syvetor.basis.componentprovider.syh.bean.SyhInfo
import com.syvetor.basis.componentprovider.web.bridge.WebBridge
import com.syvetor.basis.config2.HotAliveStack
import com.syvetor.basis.config2.PageInfo
import com.syvetor.basis.utils.AppInfo
import com.syvetor.basis.utils.AppSettings
import com.syvetor.debugtool.model.DebugModel
import com.syvetor.step.consts.debug.InformationEdit
import com.syvetor.step.permission.MustCheckPermissionActivity
import com.syvetor.step.startup.StepStartup
import com.syvetor.step.utils.UserGroupTestManager
import com.syvetor.step.web.StepWebBridge
import com.syvetor.step.web.StepWebInterface

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The route annotation registers this class with ARouter, so callers get it by looking up this
 * path instead of constructing it.
 */
@Route(path = "/main_business/service/main")
class StepMainBusinessService : SensorMainBusinessService() {

    /**
     * Fallback for the members this class does not decide itself: auto-jump URL, tab config, audit
     * mode, launch route, extra params, back handling, confirm dialog, logout and several
     * config-loaded hooks all forward here unchanged.
     */
    private val emptyService = EmptyMainBusinessService()
    /**
     * Created the first time getAdClickCallback runs outside online mode and returned on every
     * later call, so callers share one instance; calls made in online mode never set it.
     */
    private var eventCallback: ResultCallback<Boolean>? = null

    private var resumed = false

    override fun init(context: Context?) {

    }

    override fun onAppBackground() {
    }

    override fun getActionListener(): ActionListener? {
        return null
    }

    override fun getShowTabOverride(): Boolean? {
        return null
    }

    override fun getShowGuideOverride(): Boolean? {
        return null
    }

    override fun showSplashAd(): Boolean {
        return true
    }


    override fun onMainActivityStart(activity: Activity) {

    }

    override fun isNotificationEnabled(): Boolean {
        return false
    }

    override fun needLogin(): Boolean {
        return false
    }

    override fun isLockScreenEnabled(): Boolean {
        return false
    }

    override fun isVipUser(): Boolean {
        return false
    }

    override fun interceptJump(type: String?): Boolean {
        return false
    }

    override fun getAutoJumpUrl(): String? {
        return emptyService.getAutoJumpUrl()
    }

    /**
     * 使用ARouter打开页面，然后通过callback返回page对象
     */
    override fun loadMainFragment(activity: Activity?, config: MainConfig?, callback: IMainBusinessService.FragmentCallback?) {
        // The mode is checked on every call, so switching modes changes which config field drives
        // the next page: gamePageUrl when online, pageUrlArraignmentHead otherwise.
        if (AppSettings.getInstance().isOnlineMode()) {
            // A null config ends the call without touching callback, so the caller receives no
            // fragment at all in this case.
            if (config ==null){
                return
            }
            // On a test server, a non-empty URL from InformationEdit that passes the same prefix
            // test as below replaces gamePageUrl; this writes into the caller's config object, so
            // the override stays on it after the call.
            if (AppInfo.isTestServer()){
                val testGamePageUrl = InformationEdit.getTestGamePageUrl()
                if (testGamePageUrl.isNotEmpty() && testGamePageUrl.startsWith(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()))){
                    config.gamePageUrl = testGamePageUrl
                }
            }
            // The prefix decides between two ways of opening the page: matching URLs go to one
            // fixed route that carries the URL as a string extra plus a false flag, and any other
            // URL is itself parsed as the route.
            if (config.gamePageUrl.startsWith(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()))){
                // The result is cast to LayoutBaseFragment with a non-null cast, so the route must
                // resolve to such a fragment; a null or other type from navigation throws here,
                // before the callback runs.
                val gameFragment = ARouter.getInstance().build(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), config.gamePageUrl)
                    .withBoolean(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                    .navigation()
                        as LayoutBaseFragment
                // callback is nullable, so a null callback means the fragment is created and then
                // dropped.
                callback?.onFragmentReady(gameFragment)
            }else{
                // The whole URL is passed as a Uri, so ARouter picks the target from its path;
                // unlike the offline branch, no interface-name extra is attached.
                val pageFragment = ARouter.getInstance().build(Uri.parse(config.gamePageUrl)).navigation()
                        as LayoutBaseFragment
                callback?.onFragmentReady(pageFragment)
            }
        }else{
            navigateToFragment(config, callback)
        }
    }

    /**
     * Stops the caller's lifecycle before the check starts, then reports the outcome: onStart on
     * grant, onClose on denial, and each outcome also pushes a page entry.
     */
    override fun requestPermissions(lifecycleCallback: LifecycleCallback?) {
        lifecycleCallback?.onStop()
        MustCheckPermissionActivity.checkPermission(object : MustCheckPermissionActivity.PermissionCallback {
            override fun onGranted() {
                lifecycleCallback?.onStart()
                // The entry uses an ActivityInfo2 whose class name is decoded at call time; the
                // grant and deny branches build it the same way.
                HotAliveStack.getInstance().pushPageInfo(PageInfo.ofActivity(PageInfo.ActivityInfo2().apply {
                    className = com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }))
            }

            override fun onDenied() {
                lifecycleCallback?.onClose()
                HotAliveStack.getInstance().pushPageInfo(PageInfo.ofActivity(PageInfo.ActivityInfo2().apply {
                    className = com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }))
            }

            override fun onCheckStart() {
                // Removes an activity entry from HotAliveStack when the check starts, while the
                // two outcome branches push one, so the stack changes on both sides of the check.
                HotAliveStack.getInstance().removePageInfo(PageInfo.ofActivity(PageInfo.ActivityInfo2().apply {
                    className = com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }))
            }

        })
    }


    /**
     * Reads pageUrlArraignmentHead rather than gamePageUrl. A null config or a null field becomes
     * an empty string, which still goes through the prefix test and routing below, so the callback
     * is attempted even then.
     */
    private fun navigateToFragment(config: MainConfig?, callback: IMainBusinessService.FragmentCallback?) {
        val gamePageUrl = config?.pageUrlArraignmentHead?:""
        if (gamePageUrl.startsWith(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            // Same fixed route as the online prefix branch, with one more string extra that
            // carries StepWebInterface's canonical class name next to the URL and the false flag.
            val gameFragment = ARouter.getInstance().build(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), gamePageUrl)
                .withString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), StepWebInterface::class.java.canonicalName)
                .withBoolean(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .navigation() as LayoutBaseFragment
            callback?.onFragmentReady(gameFragment)
        } else {
            // Non-matching URLs are parsed as route URIs and, unlike online mode, also get the
            // StepWebInterface name, so the opened page gets the same interface in both offline
            // branches.
            val indexFragment = ARouter.getInstance().build(Uri.parse(gamePageUrl))
                .withString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), StepWebInterface::class.java.canonicalName)
                .navigation() as LayoutBaseFragment
            callback?.onFragmentReady(indexFragment)
        }
    }

    override fun onMainActivityDestroy(activity: Activity?) {
        // The flag is only reset here; nothing in this class sets it to true.
        resumed = false
    }

    override fun refreshMainPage(activity: Activity?) {
        // A sticky post keeps the latest MainBusinessEvent on the default bus, so subscribers that
        // register later still receive it. getAdClickCallback posts the same event.
        EventBus.getDefault().postSticky(MainBusinessEvent())
    }

    override fun onMainActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun runAfterLogin(activity: Activity, runnable: Runnable) {
        // Runs the task at once on the calling thread with no login gate, which matches needLogin
        // returning false.
        runnable.run()
    }

    override fun runAfterPrivacy(activity: Activity, runnable: Runnable) {
        // Runs the task at once with no privacy step; activity is not used.
        runnable.run()
    }

    override fun onFragmentActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onGameSdkInit(gameSdkInit: Boolean) {
        emptyService.onGameSdkInit(gameSdkInit)
    }

    override fun onGlobalConfigLoaded(params: JSONObject?) {
        emptyService.onGlobalConfigLoaded(params)
    }

    override fun onGameConfigLoaded(params: JSONObject?) {
        emptyService.onGameConfigLoaded(params)
    }

    override fun setupStatusBar(activity: Activity) {
        // Light mode gives dark status-bar icons, and the transparent bar then lets the activity's
        // content show behind them; both calls act on the passed activity's window.
        BarUtils.setStatusBarLightMode(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    override fun onMainActivityResume(activity: Activity) {
        // The base class handles resume first, before the calls below run.
        super.onMainActivityResume(activity)
        //结果未使用
        com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())
        com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onMainActivityPause(activity: Activity) {
        // The base class handles pause first, in the same order as onMainActivityResume.
        super.onMainActivityPause(activity)
        //结果未使用
        com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())
        com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onTaskConfigLoaded(params: JSONObject?) {
        emptyService.onTaskConfigLoaded(params)
    }

    override fun isWidgetEnabled(): Boolean {
        return false
    }

    override fun onAppExit() {

    }

    override fun getDebugModel(): DebugModel {
        // The debug model comes from InformationEdit, the same source loadMainFragment uses for
        // the test-server page URL.
        return InformationEdit.getDebugModel()
    }

    override fun isHideBottomBar(): Boolean {
        return false
    }

    override fun handleBackPressed(activity: Activity): Boolean {
        return emptyService.handleBackPressed(activity)
    }

    override fun onAppStart(activity: Activity?) {
        // Runs StepStartup on every onAppStart call; activity is ignored and may be null.
        StepStartup.start()
    }

    override fun getAppTag(): String {
        return ""
    }

    override fun getAdClickCallback(): ResultCallback<Boolean>? {
        // In online mode no ad-click callback is returned, so ad clicks cause no refresh through
        // this service.
        if (AppSettings.getInstance().isOnlineMode()) {
            return null
        }
        // Built only once, so later calls outside online mode return the same object.
        if (eventCallback == null) {
            eventCallback = object : ResultCallback<Boolean>() {
                // The isAd value is ignored: every accept posts a refresh event, whether or not
                // the click was on an ad.
                override fun accept(isAd: Boolean?) {
                    EventBus.getDefault().postSticky(MainBusinessEvent())
                }
            }
        }
        return eventCallback
    }

    override fun isGameEnabled(): Boolean {
        return emptyService.isGameEnabled()
    }



    override fun getTabConfig(): String? {
        return emptyService.getTabConfig()
    }


    /**
     * A null json or a missing nested group object leaves UserGroupTestManager untouched.
     * Otherwise all 26 group setters run, so groups already stored are overwritten by this
     * payload.
     */
    override fun onUserGroupLoaded(json: JSONObject?) {
        if (json != null) {
            val userGroupJson = json.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            if (userGroupJson != null) {
                // optString with an explicit empty default means a key missing from the payload
                // stores an empty string rather than keeping the earlier value.
                UserGroupTestManager.getInstance().setTestGroup1(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup2(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup3(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup4(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup5(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup6(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup7(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup8(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup9(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup10(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup11(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup12(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup13(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup14(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup15(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup16(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup17(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup18(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup19(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup20(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup21(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup22(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup23(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup24(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup25(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                UserGroupTestManager.getInstance().setTestGroup26(userGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))

                //子分组，未设置默认值
                val subGroupJson = userGroupJson.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The 17 sub-group setters run only when the nested object is present. optString
                // without a default still gives an empty string for absent keys in org.json, so
                // missing sub-groups are cleared the same way.
                if (subGroupJson != null) {
                    UserGroupTestManager.getInstance().setSubTestGroup1(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup2(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup3(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup4(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup5(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup6(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup7(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup8(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup9(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup10(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup11(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup12(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup13(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup14(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup15(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup16(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    UserGroupTestManager.getInstance().setSubTestGroup17(subGroupJson.optString(com.syvetor.vipgift.StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                }
            }
        }
    }

    override fun onMainActivityCreate(activity: Activity?, savedState: Bundle?) {
    }

    override fun updateSyhInfo(info: SyhInfo?) {
        emptyService.updateSyhInfo(info)
    }

    override fun getWebBridge(): WebBridge? {
        // The bridge comes from StepWebBridge.create on each call; this class keeps no reference
        // to it.
        return StepWebBridge.create()
    }

    override fun getExtraParams(): String? {
        return emptyService.getExtraParams()
    }

    override fun onUserInfoLoaded(params: JSONObject?) {
        emptyService.onUserInfoLoaded(params)
    }

    override fun showConfirmDialog(activity: Activity?, confirm: Runnable?, cancel: Runnable?) {
        emptyService.showConfirmDialog(activity, confirm, cancel)
    }

    override fun isAuditMode(): Boolean {
        return emptyService.isAuditMode()
    }

    override fun getLaunchRoute(): String? {
        return emptyService.getLaunchRoute()
    }

    override fun onLogout() {
        emptyService.onLogout()
    }

    override fun onWithdrawConfigLoaded(params: JSONObject?) {
    }

    override fun onSignConfigLoaded(params: JSONObject?) {
    }

    override fun isStepEnabled(): Boolean {
        return true
    }

    override fun onPushConfigLoaded(params: JSONObject?) {
    }

    override fun onNewIntent(activity: Activity?, intent: Intent?) {
    }

    override fun createHomeFragment(config: MainConfig?): LayoutBaseFragment? {
        // Creates no home fragment and ignores config; pages are supplied through
        // loadMainFragment's callback instead.
        return null
    }

    override fun isFloatWindowEnabled(): Boolean {
        return true
    }

}
