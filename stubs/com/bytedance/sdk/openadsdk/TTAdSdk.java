// Stand-in for the Pangle (CSJ) SDK: start-up. init answers on the main thread: started for an app id, failed
// without one; no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {
    private static TTAdManager adManager;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, String appId, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                callback.fail(4000, "app id is empty");
                return;
            }
            if (adManager == null) adManager = new TTAdManager();
            callback.success();
        });
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
