/*
 * Keeps one process-wide table that maps an interface Class to the object registered for it, and
 * hands modules their services through typed getters. Most getters go through need(), which throws
 * when nothing is registered, so registration must come before first use. The Syh service falls
 * back to EmptySyhService instead. The main and web business services are not stored here but
 * fetched from ARouter on every call, and the main one falls back to a single shared empty
 * instance.
 */
package com.syvetor.basis.componentprovider

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.account.AccountProvider
import com.syvetor.basis.componentprovider.ad.AdProvider
import com.syvetor.basis.componentprovider.app.AppProvider
import com.syvetor.basis.componentprovider.ecpm.EcpmProvider
import com.syvetor.basis.componentprovider.event.EventProvider
import com.syvetor.basis.componentprovider.gzsyh.IGZSyhService
import com.syvetor.basis.componentprovider.main.EmptyMainBusinessService
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.report.ReportProvider
import com.syvetor.basis.componentprovider.syh.ConfigProvider
import com.syvetor.basis.componentprovider.syh.EmptySyhService
import com.syvetor.basis.componentprovider.test.TestComponent
import com.syvetor.basis.componentprovider.user.UserProvider
import com.syvetor.basis.componentprovider.web.IWebBusinessService
import com.syvetor.basis.componentprovider.widget.WidgetProvider

/**
 * 模块间的服务表：Application 启动时登记各项服务；主业务与网页业务是 ARouter 路由的服务。
 */
class ComponentManager private constructor() {
    /**
     * Keyed by the exact Class given to register, so an object registered under its implementation
     * class is not found by its interface.
     */
    private val services = HashMap<Class<*>, Any>()
    private val emptyMainBusinessService = EmptyMainBusinessService()

    @Synchronized
    fun <T : Any> register(type: Class<T>, service: T): ComponentManager {
        // A later registration for the same type replaces the earlier one; returning this lets
        // registrations be chained.
        services[type] = service
        return this
    }

    @Synchronized
    private fun <T : Any> find(type: Class<T>): T? = type.cast(services[type])

    /**
     * Throws with the type's simple name; for example, getAdProvider before registration fails
     * with "AdProvider is not registered".
     */
    private fun <T : Any> need(type: Class<T>): T =
        find(type) ?: throw IllegalStateException(type.simpleName + " is not registered")

    /** 广告 SDK 服务；未登记时为 EmptySyhService */
    fun getSyhService(): IGZSyhService = find(IGZSyhService::class.java) ?: EmptySyhService.INSTANCE

    /** 主业务服务；没有路由到它时为 EmptyMainBusinessService */
    fun getMainBusinessService(): IMainBusinessService =
        ARouter.getInstance().navigation(IMainBusinessService::class.java) ?: emptyMainBusinessService

    /**
     * There is no empty fallback here, so callers must handle null when ARouter finds no provider.
     */
    fun getWebBusinessService(): IWebBusinessService? =
        ARouter.getInstance().navigation(IWebBusinessService::class.java)

    fun getAdProvider(): AdProvider = need(AdProvider::class.java)

    fun getAccountProvider(): AccountProvider = need(AccountProvider::class.java)

    fun getAppProvider(): AppProvider = need(AppProvider::class.java)

    /**
     * getAppService and getPageChecker are aliases that return the same registered AppProvider.
     */
    fun getAppService(): AppProvider = getAppProvider()

    /** 主界面判断 */
    fun getPageChecker(): AppProvider = getAppProvider()

    fun getConfigProvider(): ConfigProvider = need(ConfigProvider::class.java)

    fun getEcpmProvider(): EcpmProvider = need(EcpmProvider::class.java)

    fun getEventProvider(): EventProvider = need(EventProvider::class.java)

    fun getReportProvider(): ReportProvider = need(ReportProvider::class.java)

    fun getTestComponent(): TestComponent = need(TestComponent::class.java)

    fun getUserProvider(): UserProvider = need(UserProvider::class.java)

    fun getWidgetProvider(): WidgetProvider = need(WidgetProvider::class.java)

    /** 通知点击动作的处理，同桌面组件 */
    fun getActionHandler(): WidgetProvider = getWidgetProvider()

    companion object {
        // Created eagerly; getInstance and getProvider both return this one object.
        private val instance = ComponentManager()

        @JvmStatic
        fun getInstance(): ComponentManager = instance

        @JvmStatic
        fun getProvider(): ComponentManager = instance
    }
}
