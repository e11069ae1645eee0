package com.syvetor.basis.config;

import com.syvetor.basis.constants.BasisConstants;
import com.syvetor.basis.utils.AppContext;

/** Holds the app's {@link BasisConfig}, set once by the Application. */
public final class AppConfig {
    /** Product id that the app's APIs take. */
    public static String APP_ID = BasisConstants.PRODUCT_CODE;
    private static BasisConfig config;

    private AppConfig() {
    }

    public static void init(BasisConfig basisConfig) {
        config = basisConfig;
        APP_ID = String.valueOf(basisConfig.getAppIdValue());
        AppContext.init(basisConfig.getApplication());
    }

    /** The app's config, or null before {@link #init}. */
    public static BasisConfig get() {
        return config;
    }
}
