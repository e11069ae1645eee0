/*
 * Opens the app from an entry point. setOpenAppEntry first loads AppConfig through an
 * EntryCheckCallback, and the later steps call back into applyOpenAppEntry with the matching
 * config item. That method routes with ARouter to the item's path; when the path is empty it falls
 * back to launching the app's own package. Both paths record the entry in LaunchState.launchSource
 * first.
 */
package com.syvetor.yyw.manger;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LaunchUtils;
import com.syvetor.yyw.config.AppConfig;
import com.syvetor.yyw.state.LaunchState;

/**
 * 从某个入口（桌面组件、通知、快捷方式）打开应用：取到配置后按入口配置打开页面，没有配置时直接打开应用
 */
public class OpenAppEntryManager {
    private static final OpenAppEntryManager INSTANCE = new OpenAppEntryManager();

    public static OpenAppEntryManager getInstance() {
        return INSTANCE;
    }

    /** callback 收到 false 表示配置没有取到，什么都没有打开 */
    public void setOpenAppEntry(String entry, boolean isColdStartUp, boolean isFirstAppStart, ResultCallback<Boolean> callback) {
        AppConfig.getInstance().loadConfig(
                new EntryCheckCallback(this, entry, isColdStartUp, isFirstAppStart, callback));
    }

    void applyOpenAppEntry(String entry, boolean isColdStartUp, boolean isFirstAppStart,
                           AppConfig.ConfigData.EntryConfig.EntryItem item) {
        if (TextUtils.isEmpty(item.path)) {
            applyFallbackOpenAppEntry(entry, isColdStartUp, isFirstAppStart);
            return;
        }
        // Set before navigating, so it is already in place when the target page starts.
        LaunchState.launchSource = entry;
        ARouter.getInstance().build(item.path).navigation();
    }

    void applyFallbackOpenAppEntry(String entry, boolean isColdStartUp, boolean isFirstAppStart) {
        LaunchState.launchSource = entry;
        Context context = AppContext.getContext();
        LaunchUtils.launch(context, context.getPackageName());
    }
}
