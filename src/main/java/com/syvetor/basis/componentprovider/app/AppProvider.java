/*
 * Exposes the app's BasisConfig, a main-page test and two switches. isMainPage is an alias of
 * isAppActivity, so implementers supply only the abstract methods.
 */
package com.syvetor.basis.componentprovider.app;

import android.app.Activity;

import com.syvetor.basis.config.BasisConfig;

/**
 * 应用本身的信息与状态
 */
public interface AppProvider {
    BasisConfig appInfo();

    /** activity 是否应用的主界面 */
    boolean isAppActivity(Activity activity);

    default boolean isMainPage(Activity activity) {
        return isAppActivity(activity);
    }

    boolean isHotAliveReportEnabled();

    /** 广告 SDK 未就绪时，依赖它的初始化工作要推后 */
    boolean shouldDeferInit();
}
