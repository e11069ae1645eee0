// Stand-in for ByteDance's conversion SDK (BDConvert): keeps the AppLog it is started with; no network.
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.applog.AppLog;

public class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();
    private AppLog appLog;

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AppLog appLog) {
        this.appLog = appLog;
    }

    public boolean isInitialized() {
        return appLog != null;
    }
}
