/*
 * Singleton owning one loader per ad source. The constructor registers both loaders, and init
 * starts only the own-SDK one. GroMore starts through its own load call via getLoader, with a
 * context. createAdapter then picks GroMore adapters while GroMore is running and own-SDK adapters
 * otherwise.
 */
package com.syvetor.gzsyhsdk.loader.source;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.basis.config2.AppConfigManager;
import com.syvetor.basis.config2.AppIdConfig;
import com.syvetor.gzsyhsdk.ad.format.AdAdapter;
import com.syvetor.gzsyhsdk.ad.format.BannerAdapter;
import com.syvetor.gzsyhsdk.ad.format.FullVideoAdapter;
import com.syvetor.gzsyhsdk.ad.format.InterstitialAdapter;
import com.syvetor.gzsyhsdk.ad.format.NativeAdapter;
import com.syvetor.gzsyhsdk.ad.format.RewardAdapter;
import com.syvetor.gzsyhsdk.ad.format.SplashAdapter;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.ad.source.base.AdSourceLoader;
import com.syvetor.gzsyhsdk.adapter.BannerAdAdapter;
import com.syvetor.gzsyhsdk.adapter.FullVideoAdAdapter;
import com.syvetor.gzsyhsdk.adapter.InterstitialAdAdapter;
import com.syvetor.gzsyhsdk.adapter.RewardVideoAdAdapter;
import com.syvetor.gzsyhsdk.adapter.SplashAdAdapter;
import com.syvetor.gzsyhsdk.load.source.sourcetype.GZSourceType;

import java.util.EnumMap;
import java.util.Map;

/**
 * 广告源：自有 SDK 随 init() 启动；GroMore 由 initGroMore 按应用配置里的穿山甲 app id 启动。
 * 一条广告由运行中的 GroMore 加载（它有这种形式时），否则由自有 SDK 加载。
 */
public class AdSourceManager {
    private static final AdSourceManager INSTANCE = new AdSourceManager();
    /**
     * EnumMap keyed by source type; both keys are filled in the constructor, so getLoader returns
     * non-null for either.
     */
    private final Map<GZSourceType, AdSourceLoader> loaders = new EnumMap<>(GZSourceType.class);

    private AdSourceManager() {
        loaders.put(GZSourceType.SYVETOR, new AdSourceLoader() {
            @Override
            public GZSourceType getSourceType() {
                return GZSourceType.SYVETOR;
            }

            @Override
            public void load(LoadRequest loadRequest) {
                // The own SDK needs no remote setup, so it is started and success is reported at
                // once.
                start();
                loadRequest.callback.success();
            }
        });
        loaders.put(GZSourceType.GRO_MORE, new AdSourceLoader() {
            @Override
            public GZSourceType getSourceType() {
                return GZSourceType.GRO_MORE;
            }

            @Override
            public void load(LoadRequest loadRequest) {
                // A missing app config passes a null app id to TTAdSdk.init.
                AppIdConfig config = AppConfigManager.getInstance().getAppConfig();
                TTAdSdk.init(loadRequest.context, config == null ? null : config.csjAppId, new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        // start runs only on success, so after a failed init createAdapter keeps
                        // choosing own-SDK adapters.
                        start();
                        loadRequest.callback.success();
                    }

                    @Override
                    public void fail(int code, String message) {
                        // Code and message pass through unchanged, and start is not called.
                        loadRequest.callback.fail(code, message);
                    }
                });
            }
        });
    }

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        // No context is set, and the own-SDK loader does not read one; the empty callbacks leave
        // the outcome unobserved.
        AdSourceLoader.LoadRequest request = new AdSourceLoader.LoadRequest();
        request.callback = new AdSourceLoader.LoadCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        };
        getLoader(GZSourceType.SYVETOR).load(request);
    }

    public AdSourceLoader getLoader(GZSourceType type) {
        return loaders.get(type);
    }

    public boolean isAnyRunning() {
        // True as soon as one source reports running.
        for (AdSourceLoader loader : loaders.values()) {
            if (loader.isRunning()) return true;
        }
        return false;
    }

    public AdAdapter createAdapter(AdHolder.AdHolderParams params) {
        // There is no GroMore native adapter here, so INFO_FLOW falls out of this switch to
        // NativeAdapter even while GroMore runs.
        if (getLoader(GZSourceType.GRO_MORE).isRunning()) {
            switch (params.adType) {
                case SPLASH: return new SplashAdAdapter(params);
                case BANNER: return new BannerAdAdapter(params);
                case INTERSTITIAL: return new InterstitialAdAdapter(params);
                case FULL_VIDEO: return new FullVideoAdAdapter(params);
                case REWARD: return new RewardVideoAdAdapter(params);
                default: break;
            }
        }
        switch (params.adType) {
            case SPLASH: return new SplashAdapter(params);
            case BANNER: return new BannerAdapter(params);
            case INTERSTITIAL: return new InterstitialAdapter(params);
            case FULL_VIDEO: return new FullVideoAdapter(params);
            case INFO_FLOW: return new NativeAdapter(params);
            // REWARD lands in default. Example: REWARD with GroMore running returns
            // RewardVideoAdAdapter from the first switch; with GroMore stopped, it reaches this
            // line and gets RewardAdapter.
            default: return new RewardAdapter(params);
        }
    }
}
