package com.syvetor.gzsyhsdk.core

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.ads.convert.BDConvert
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.InitConfig
import com.bytedance.applog.alink.IALinkListener
import com.bytedance.applog.attribution.AttributionHelper
import com.syvetor.basis.callback.ResultCallback
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.gzsyh.IGZSyhService
import com.syvetor.basis.componentprovider.syh.AdCallback
import com.syvetor.basis.componentprovider.syh.AdRequestListener
import com.syvetor.basis.componentprovider.syh.bean.AccountInfo
import com.syvetor.basis.componentprovider.syh.bean.AdRequest
import com.syvetor.basis.componentprovider.syh.bean.SyhInitParams
import com.syvetor.basis.componentprovider.syh.bean.UserInfo
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.basis.componentprovider.syh.callback.BeanCallback
import com.syvetor.basis.componentprovider.syh.callback.ViewState
import com.syvetor.basis.componentprovider.syh.callback.VisibilityListener
import com.syvetor.basis.componentprovider.user.UserProvider
import com.syvetor.basis.componentprovider.web.WebInterface
import com.syvetor.basis.config2.AppConfigManager
import com.syvetor.basis.constants.SdkConstants
import com.syvetor.basis.log.Logger
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.AppInfo
import com.syvetor.basis.utils.ProcessUtils
import com.syvetor.basis.utils.StorageProvider
import com.syvetor.basis.utils.ThreadUtils.TaskExecutor
import com.syvetor.basis.utils.channel.ChannelUtils
import com.syvetor.debugtool.DebugToolEntry
import com.syvetor.debugtool.model.DebugModel
import com.syvetor.gzsyhsdk.ad.style.CPOnSPage
import com.syvetor.gzsyhsdk.account.AccountManager
import com.syvetor.gzsyhsdk.account.AccountResult
import com.syvetor.gzsyhsdk.account.KeepAliveManager
import com.syvetor.gzsyhsdk.account.state.StateListener
import com.syvetor.gzsyhsdk.account.state.StateObserver
import com.syvetor.gzsyhsdk.ad.AdConfigManager
import com.syvetor.gzsyhsdk.ad.AdCounter
import com.syvetor.gzsyhsdk.ad.AdHandleImpl
import com.syvetor.gzsyhsdk.analytics.EventReporter
import com.syvetor.gzsyhsdk.common.DeviceInfo
import com.syvetor.gzsyhsdk.SdkConfig
import com.syvetor.gzsyhsdk.debug.ADebugModel
import com.syvetor.gzsyhsdk.listener.ResultListener
import com.syvetor.gzsyhsdk.load.source.sourcetype.GZSourceType
import com.syvetor.gzsyhsdk.cache.ValidCacheProvider
import com.syvetor.gzsyhsdk.loader.preload.pool.PreloadPool
import com.syvetor.gzsyhsdk.loader.source.AdSourceManager
import com.syvetor.gzsyhsdk.ad.source.base.AdSourceLoader
import com.syvetor.gzsyhsdk.oaid.OaidHelper
import com.syvetor.gzsyhsdk.service.ServiceLauncher
import com.syvetor.gzsyhsdk.web.GzSyhWebInterface
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class GZSyhManager : IGZSyhService {
    companion object {
        private val lazyInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { GZSyhManager() }

        fun getInstance(): GZSyhManager {
            return lazyInstance
        }
    }

    private var did: String? = null
    private var initialized = false
    private var lifecycleRegistered = false
    private var processName: String? = null
    private val mmkv: MMKV by lazy { StorageProvider.getInstance().getMmkv(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
    private val mainHandler = Handler(Looper.getMainLooper())
    private var application: Application? = null
    private var pendingDid: String? = null
    private var sessionState: SessionState? = null
    private var retryCount = 0
    private var cache = UserCache()
    override fun stopService(context: Context) {
        ServiceLauncher.stop(context)
    }

    override fun startService(context: Context) {
        ServiceLauncher.start(context)
    }

    override fun getValidCaches(positionId: String, type: Int): List<ValidCache> {
        return ValidCacheProvider.getInstance().getValidCaches(positionId)
    }

    override fun getShowCount(key: String): Int {
        return AdCounter.getInstance().getShowCount(key)
    }

    override fun getClickCount(key: String): Int {
        return AdCounter.getInstance().getClickCount(key)
    }

    override fun getUserInfo(): UserInfo {
        val user = UserInfo()
        user.setSessionId(getCachedSessionId())
        user.setSessionToken(getCachedSessionToken())
        user.setUserId(getCachedUserId())
        return user
    }

    override fun getAccountInfo(): AccountInfo {
        val accountData = AccountManager.getInstance().getAccountData()
        val result = AccountInfo()
        if (accountData != null) {
            result.setUserId(accountData.userId ?: "")
            result.setNewUser(accountData.isNewUser())
            result.setExtra(accountData.extra)
        }
        return result
    }

    override fun isAccountReady(): Boolean {
        return AccountManager.getInstance().isReady()
    }

    override fun getStatus(): Int {
        return 0
    }

    override fun openActivityPage(activity: Activity) {
        ActivityHelper.open(activity)
    }

    override fun attachKeepAlive(activity: Activity) {
        KeepAliveManager.getInstance().attach(activity)
    }

    override fun openDebugTool(activity: Activity) {
        val debugModel =
            ComponentManager.getInstance().getSyhService().getDebugModel()
                ?: return
        DebugToolEntry.getManager(Utils.getApp()).addDebugModel(debugModel).show()
    }

    override fun getAndroidId(): String {
        return DeviceInfo.getAndroidId(AppContext.get())
    }

    override fun checkAdEnabled(callback: ResultCallback<Boolean>) {
        AdConfigManager.getInstance().checkAdEnabled(callback)
    }

    override fun createAdWithListener(request: AdRequest, listener: AdRequestListener): AdCallback {
        request.setListener(listener)
        return AdHandleImpl(request)
    }

    override fun initGroMore(context: Context, callback: () -> Unit) {
        val loader = AdSourceManager.getInstance().getLoader(GZSourceType.GRO_MORE)
        if (null != loader) {
            if (loader.isRunning) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke()
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val params = AdSourceLoader.LoadRequest()
                params.context = context
                params.placementId = SdkConstants.SOURCE_KEY
                params.callback = object : AdSourceLoader.LoadCallback {
                    override fun success() {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        callback.invoke()
                    }

                    override fun fail(code: Int, failMessage: String?) {

                    }
                }

                loader.load(params)
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    override fun setAdTag(tag: String) {
        AdConfigManager.getInstance().setAdTag(tag)
    }

    override fun createCpAd(
        activity: Activity,
        advertParams: JSONObject,
        listener: AdRequestListener
    ): AdCallback {
        val cpId = advertParams.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val widthDp =
            advertParams.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1.0)
        val heightDp =
            advertParams.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1.0)
        return CPOnSPage.create(
            activity,
            cpId,
            (ScreenUtils.getScreenWidth() * widthDp).toInt(),
            (ScreenUtils.getScreenHeight() * heightDp).toInt(),
            listener
        )
    }

    override fun showCpAd(
        activity: Activity,
        advertParams: JSONObject,
        adCallback: AdCallback
    ) {
        val widthDp =
            advertParams.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1.0)
        val heightDp =
            advertParams.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1.0)
        val isBottom =
            advertParams.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
        CPOnSPage.show(
            activity,
            (ScreenUtils.getScreenWidth() * widthDp).toInt(),
            (ScreenUtils.getScreenHeight() * heightDp).toInt(),
            isBottom,
            adCallback
        )
    }

    override fun getExtra(): String {
        return ""
    }

    override fun getDebugModel(): DebugModel? {
        return ADebugModel().build()
    }

    override fun getSdkVersion(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun isAdEnabled(): Boolean {
        return AdConfigManager.getInstance().isAdEnabled()
    }

    override fun isGroMoreSource(adSourceName: String?): Boolean {
        if (TextUtils.isEmpty(adSourceName)) {
            return false
        }
        return GZSourceType.GRO_MORE.name == adSourceName
    }

    override fun checkRewardEnabled(callback: ResultCallback<Boolean>) {
        AdConfigManager.getInstance().checkRewardEnabled(callback)
    }

    override fun preInit(application: Application, params: SyhInitParams) {
        this.application = application
        getOrCreateState(params)
        AccountManager.getInstance().init()
        if (!initialized) {
            lifecycleRegistered = true
            registerActivityCallbacks()
        }
    }

    override fun initSdk(application: Application, params: SyhInitParams) {
        getOrCreateState(params)
        setKeepAlive(application, false)
        if (initialized) return
        this.application = application
        bypassHiddenApiRestriction()
        AccountManager.getInstance().init()
        initAppLog(application)
        DeviceInfo.initUserAgent(application)
        if (!lifecycleRegistered) {
            registerActivityCallbacks()
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ComponentManager.getInstance().getAppService().appInfo()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        AdSourceManager.getInstance().init()
        this.initialized = true
        this.lifecycleRegistered = true
        if (isMainProcess()) {
            postDeferredInit()
        }
        flushPendingValue()
        PreloadPool.getInstance().start()
        scheduleDeviceReport()
    }

    override fun init(context: Context?) {
        did = mmkv.decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun setKeepAlive(application: Application, keepAlive: Boolean) {
        KeepAliveManager.getInstance().setKeepAlive(keepAlive, true)
    }

    override fun checkActivityState(activity: Activity, viewState: ViewState) {
        ActivityHelper.check(activity, object : ResultListener {
            override fun onResult(state: Int) {
                viewState.onResult(state)
            }

            override fun onFail() {
                viewState.onFail()
            }
        })
    }

    override fun observeState(activity: Activity, listener: VisibilityListener) {
        StateObserver.getInstance().observe(object : StateListener {
            override fun onStart() {
                listener.onStart()
            }

            override fun onChanged(foreground: Boolean) {
                listener.onChanged(foreground)
            }
        })
    }

    override fun showAd(
        context: Context,
        cpId: String,
        viewGroup: ViewGroup,
        listener: AdRequestListener
    ): AdCallback {
        val request = AdRequest()
        request.setContext(context)
        request.setPositionId(cpId)
        request.setContainer(viewGroup)
        request.setListener(listener)
        return AdHandleImpl(request)
    }

    override fun setTestMode(enable: Boolean) {
        SdkConfig.testMode = enable
    }

    override fun isGroMoreReady(): Boolean {
        val loader = AdSourceManager.getInstance().getLoader(GZSourceType.GRO_MORE)
        if (loader != null) {
            return loader.isRunning
        }
        return false
    }

    override fun checkSplashEnabled(callback: ResultCallback<Boolean>) {
        AdConfigManager.getInstance().checkSplashEnabled(callback)
    }

    override fun createWebInterface(): WebInterface {
        return GzSyhWebInterface()
    }

    override fun release() {
    }

    override fun createAdFromRequest(request: AdRequest): AdCallback {
        return AdHandleImpl(request)
    }

    override fun setEpnVoiceUrl(epnVoiceUrl: String) {
        AdConfigManager.getInstance().setEpnVoiceUrl(epnVoiceUrl)
    }

    override fun isAdReady(): Boolean {
        return AdConfigManager.getInstance().isAdReady()
    }

    override fun createAd(
        context: Context,
        cpId: String,
        listener: AdRequestListener
    ): AdCallback {
        val request = AdRequest()
        request.setContext(context)
        request.setPositionId(cpId)
        request.setListener(listener)
        return AdHandleImpl(request)
    }

    override fun checkAdReady(callback: ResultCallback<Boolean>) {
        AdConfigManager.getInstance().checkAdReady(callback)
    }

    override fun requestAccountInfo(context: Context, beanCallback: BeanCallback) {
        AccountManager.getInstance().requestAccountInfo(-1) { result -> onAccountResult(beanCallback, result) }
    }

    fun setUserId(userId: String) {
        cache.setUserId(userId)
        mmkv.encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userId)
    }

    fun fetchDid(): String? {
        val appLogDid = AppLog.getDid()
        if (!TextUtils.isEmpty(appLogDid)) {
            did = appLogDid
            mmkv.encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), did)
            applyDid(did)
        }
        return did
    }

    fun setSessionId(sessionId: String) {
        cache.setSessionId(sessionId)
        mmkv.encode(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sessionId)
    }

    fun getCachedSessionId(): String? {
        if (TextUtils.isEmpty(cache.getSessionId())) {
            cache.setSessionId(mmkv.decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null))
        }
        return cache.getSessionId()
    }

    fun getCachedSessionToken(): String? {
        return cache.getSessionToken()
    }

    fun getCachedUserId(): String? {
        if (TextUtils.isEmpty(cache.getUserId())) {
            cache.setUserId(mmkv.decodeString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null))
        }
        return cache.getUserId()
    }

    fun getSessionKey(): String {
        return sessionState?.sessionKey ?: ""
    }

    fun getState(): SessionState? = sessionState

    private fun postDeferredInit() {
        TaskExecutor.execute { runDeferredInit() }
    }

    private fun flushPendingValue() {
        if (!TextUtils.isEmpty(pendingDid)) {
            applyDid(pendingDid)
            pendingDid = null
        }
    }

    private fun applyDid(deviceId: String?) {
        if (!initialized) {
            pendingDid = deviceId
            return
        }
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        sessionState?.sessionKey = deviceId
    }

    private fun resolveProcessName(context: Context?): String? {
        if (TextUtils.isEmpty(processName)) {
            processName = ProcessUtils.getProcessName(context)
        }
        return processName
    }

    private fun isMainProcess(): Boolean {
        return TextUtils.equals(getProcessName(), application?.packageName)
    }

    private fun getProcessName(): String? {
        return resolveProcessName(application)
    }

    private fun scheduleDeviceReport() {
        TaskExecutor.execute {
            try {
                val data = JSONObject()
                data.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    DeviceInfo.isDevModeEnabled(AppContext.get())
                )
                data.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    DeviceInfo.isAdbEnabled(AppContext.get())
                )
                data.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    DeviceInfo.hasSpecialNetworkInterface()
                )
                data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DeviceInfo.isDeviceRooted())
                data.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    DeviceInfo.isAudioRecording(AppContext.get())
                )
                EventReporter.report(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    data
                )
            } catch (_: Exception) {
            }
        }
    }

    private fun getOrCreateState(params: SyhInitParams): SessionState {
        val existing = sessionState
        if (existing != null) {
            return existing
        }
        val state = SessionState()
        sessionState = state
        state.initParams = SdkConfig()
        return state
    }

    private fun runDeferredInit() {
        val state = sessionState
        if (state?.oaidEnabled != true) {
            return
        }
        scheduleInit()
    }

    // Polls for the AppLog device id every 100 ms, giving up after 10 tries.
    private fun triggerPoll() {
        mainHandler.removeCallbacksAndMessages(null)
        if (!TextUtils.isEmpty(fetchDid())) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + did
            AccountManager.getInstance().setDidStatus(AccountManager.DID_OK)
        } else if (++retryCount >= 10) {
            retryCount = 0
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            AccountManager.getInstance().setDidStatus(AccountManager.DID_FAILED)
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            scheduleNextPoll()
        }
    }

    private fun scheduleInit() {
        sessionState?.let {
            OaidHelper.getInstance(application)
                .fetch(application) { onOaidFetched() }
        }
    }

    private fun onOaidFetched() {
    }

    private fun scheduleNextPoll() {
        mainHandler.postDelayed({ triggerPoll() }, 100)
    }

    private fun onAccountResult(beanCallback: BeanCallback, result: AccountResult) {
        if (result.code == 200) {
            val res = AccountInfo()
            res.setUserId(result.userId)
            res.setNewUser(result.isNewUser())
            res.setExtra(result.extra)
            beanCallback.onSuccess(res)
        } else {
            Logger.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result.code
            )
            beanCallback.onFail()
        }
    }

    private fun initAppLog(application: Application) {
        val channel = ChannelUtils.getChannel(application)
        val appId = AppConfigManager.getInstance().getOceanAppId()
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            AccountManager.getInstance().setDidStatus(AccountManager.DID_FAILED)
            return
        }
        val hasRunningActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
        val initConfig = InitConfig(appId, channel)
        initConfig.setUriConfig(0)
        AppLog.setEncryptAndCompress(!AppInfo.isDebug())
        initConfig.setLogEnable(AppInfo.isDebug())
        initConfig.setEnablePlay(true)
        AppLog.setALinkListener(object : IALinkListener {
            override fun onALinkData(routingInfo: MutableMap<String, String>?, exception: Exception?) {}
            override fun onAttributionData(routingInfo: MutableMap<String, String>?, exception: Exception?) {
                routingInfo?.get(UserProvider.KEY_ATTRIBUTION_CHANNEL)?.let { ComponentManager.getInstance().getUserProvider().setAttributionChannel(it) }
            }
            override fun onAttributionFailedCallback(exception: Exception?) {}
        })
        AppLog.addDataObserver(object : IDataObserver {
            override fun onIdLoaded(did: String?, iid: String?, ssid: String?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + did
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + iid
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ssid
                triggerPoll()
            }

            override fun onRemoteIdGet(
                changed: Boolean,
                oldDid: String?,
                newDid: String?,
                oldIid: String?,
                newIid: String?,
                oldSsid: String?,
                newSsid: String?
            ) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                triggerPoll()
            }

            override fun onRemoteConfigGet(success: Boolean, info: JSONObject?) {}
            override fun onRemoteAbConfigGet(success: Boolean, abConfig: JSONObject?) {}
            override fun onAbVidsChange(oldVids: String?, newVids: String?) {}
        })
        initConfig.setAutoStart(true)
        initConfig.setAutoTrackEnabled(false)
        initConfig.enableDeferredALink()
        BDConvert.getInstance().init(application, AppLog.getInstance())
        AttributionHelper.init()
        if (null != hasRunningActivity) {
            AppLog.init(application, initConfig, hasRunningActivity)
        } else {
            AppLog.init(application, initConfig)
        }
        AppLog.setHeaderInfo(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        scheduleNextPoll()
    }

    @SuppressLint("SoonBlockedPrivateApi")
    private fun bypassHiddenApiRestriction() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        try {
            val clz = Class.forName(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            clz.getDeclaredConstructor(String::class.java)
                .isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val clz = Class.forName(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val method = clz.getDeclaredMethod(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            method.isAccessible = true
            val vmRuntime = method.invoke(null)
            val field = clz.getDeclaredField(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            field.isAccessible = true
            field.setBoolean(vmRuntime, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun registerActivityCallbacks() {
        if (isMainProcess()) {
            application?.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        }
    }
}
