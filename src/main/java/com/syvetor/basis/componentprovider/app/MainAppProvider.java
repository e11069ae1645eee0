/*
 * Answers app questions from values handed in by the caller. The config and the main Activity
 * class are fixed at construction. The MainConfig arrives later through setMainConfig and can be
 * replaced.
 */
package com.syvetor.basis.componentprovider.app;

import android.app.Activity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.bean.MainConfig;
import com.syvetor.basis.config.BasisConfig;

/**
 * 应用的配置与主界面由 Application 交来；主界面加载时交来它的 MainConfig
 */
public class MainAppProvider implements AppProvider {
    private final BasisConfig config;
    private final Class<? extends Activity> mainActivity;
    private MainConfig mainConfig;

    public MainAppProvider(BasisConfig config, Class<? extends Activity> mainActivity) {
        this.config = config;
        this.mainActivity = mainActivity;
    }

    public void setMainConfig(MainConfig mainConfig) {
        this.mainConfig = mainConfig;
    }

    @Override
    public BasisConfig appInfo() {
        return config;
    }

    @Override
    public boolean isAppActivity(Activity activity) {
        // isInstance also matches subclasses of the main activity, and gives false for null.
        return mainActivity.isInstance(activity);
    }

    /** 开启了应用保活时上报保活页面 */
    @Override
    public boolean isHotAliveReportEnabled() {
        // Reports false until setMainConfig has supplied a config.
        return mainConfig != null && mainConfig.openKeepAlive;
    }

    @Override
    public boolean shouldDeferInit() {
        // Asked on each call, so the answer turns false once the Syh service reports ads ready.
        return !ComponentManager.Companion.getInstance().getSyhService().isAdReady();
    }
}
