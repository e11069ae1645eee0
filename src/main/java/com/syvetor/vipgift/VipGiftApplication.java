/*
 * Boots the process. It sets up the context holders, config, crash reporting, the router and a
 * component registry of service implementations. Then it initialises the SDK manager and starts
 * the main business service, usage reporting and a background service. The main business service
 * is looked up only after registration, because it comes from the same component manager.
 */
package com.syvetor.vipgift;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.alarm.UsageReporter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.AccountProvider;
import com.syvetor.basis.componentprovider.account.SyhAccountProvider;
import com.syvetor.basis.componentprovider.ad.AdProvider;
import com.syvetor.basis.componentprovider.ad.SyhAdProvider;
import com.syvetor.basis.componentprovider.app.AppProvider;
import com.syvetor.basis.componentprovider.app.MainAppProvider;
import com.syvetor.basis.componentprovider.config.SyhConfigProvider;
import com.syvetor.basis.componentprovider.ecpm.CountingEcpmProvider;
import com.syvetor.basis.componentprovider.ecpm.EcpmProvider;
import com.syvetor.basis.componentprovider.event.EventProvider;
import com.syvetor.basis.componentprovider.event.ReporterEventProvider;
import com.syvetor.basis.componentprovider.gzsyh.IGZSyhService;
import com.syvetor.basis.componentprovider.report.ReportProvider;
import com.syvetor.basis.componentprovider.report.VolleyReportProvider;
import com.syvetor.basis.componentprovider.syh.ConfigProvider;
import com.syvetor.basis.componentprovider.syh.bean.SyhInitParams;
import com.syvetor.basis.componentprovider.test.DebugToolTestComponent;
import com.syvetor.basis.componentprovider.test.TestComponent;
import com.syvetor.basis.componentprovider.user.AttributionUserProvider;
import com.syvetor.basis.componentprovider.user.UserProvider;
import com.syvetor.basis.componentprovider.widget.MainBusinessWidgetProvider;
import com.syvetor.basis.componentprovider.widget.WidgetProvider;
import com.syvetor.basis.config.AppConfig;
import com.syvetor.basis.log.Logger;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppInfo;
import com.syvetor.basis.utils.channel.ChannelUtils;
import com.syvetor.bugly.BuglyHelper;
import com.syvetor.gzsyhsdk.core.GZSyhManager;
import com.syvetor.step.main.StepMain1Fragment;
import com.syvetor.step.main.StepMainFragment;
import com.syvetor.step.router.StepMainBusinessService;
import com.syvetor.step.router.StepWebBusinessService;
import com.syvetor.vipgift.provider.AppInfoProvider;
import com.syvetor.yyw.activity.ShowSplashScreenActivity;
import com.syvetor.yyw.activity.YYWTransparentActivity;
import com.syvetor.yyw.service.HBService;

/**
 * 应用启动：崩溃上报，登记路由与各模块服务，启动广告 SDK 与主业务
 */
public class VipGiftApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: StepStartup, DimensionUtils and WallpagerHelper all read the application
        // context through AppContext.
        AppContext.init(this);
        Utils.init(this);
        // This one AppInfoProvider feeds AppConfig, the crash report's version code and the app
        // provider registered below.
        AppInfoProvider appInfo = new AppInfoProvider(this);
        AppConfig.init(appInfo);
        // Crash reporting receives the channel, the device's ANDROID_ID, the model, the version
        // name and code, and the debug flag.
        BuglyHelper.initCrashReport(this, ChannelUtils.getChannel(this),
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), Build.MODEL,
                BuglyHelper.getAppVersionName(this), String.valueOf(appInfo.getAppVersionCode()), AppInfo.isDebug(),
                (crashType, errorType, message, stackTrace) -> {
                    // The crash callback only logs the error type and message under the crash tag,
                    // then returns null.
                    Logger.log("crash", errorType + ": " + message);
                    return null;
                });
        ARouter.init(this, StepMainBusinessService.class, StepWebBusinessService.class, StepMainFragment.class,
                StepMain1Fragment.class, ShowSplashScreenActivity.class, YYWTransparentActivity.class);
        GZSyhManager syh = GZSyhManager.Companion.getInstance();
        // Each interface is bound to one implementation, and calls chain. MainActivity later
        // fetches the main business service and this app provider, which is built with
        // MainActivity.class, from the same manager.
        ComponentManager.Companion.getInstance()
                .register(IGZSyhService.class, syh)
                .register(AppProvider.class, new MainAppProvider(appInfo, MainActivity.class))
                .register(AdProvider.class, new SyhAdProvider())
                .register(AccountProvider.class, new SyhAccountProvider())
                .register(ConfigProvider.class, new SyhConfigProvider())
                .register(EcpmProvider.class, new CountingEcpmProvider())
                .register(EventProvider.class, new ReporterEventProvider())
                .register(ReportProvider.class, new VolleyReportProvider(this))
                .register(TestComponent.class, new DebugToolTestComponent())
                .register(UserProvider.class, new AttributionUserProvider())
                .register(WidgetProvider.class, new MainBusinessWidgetProvider());
        // The same params object goes through preInit and then initSdk, followed by init; syh is
        // the instance registered above as IGZSyhService.
        SyhInitParams params = new SyhInitParams();
        syh.preInit(this, params);
        syh.initSdk(this, params);
        syh.init(this);
        // Runs only after registration, so the manager can supply the main business service; the
        // argument is null.
        ComponentManager.Companion.getInstance().getMainBusinessService().onAppStart(null);
        // Usage reporting and the background service start last, after every component is
        // registered and the SDK is set up.
        UsageReporter.start();
        HBService.startHbService();
    }
}
