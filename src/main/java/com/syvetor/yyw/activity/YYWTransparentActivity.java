/*
 * Briefly shown activity that reads its routed type argument and, when it equals targetType,
 * starts the wallpaper helper, then finishes within the same onCreate. onNewIntent only passes the
 * new intent on to the push analytics tracker.
 */
package com.syvetor.yyw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecryptor;
import com.syvetor.yyw.wallpager.WallpaperHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

@Route(path = "/gz_yyw/activity/YYWTransparentActivity")
public class YYWTransparentActivity extends Activity {

    @Autowired(name = "type")
    public String type;

    public final String targetType = StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the check below, because type is only set by this injection.
        ARouter.getInstance().inject(this);
        // A null or empty type never matches, so the helper is not started.
        if (!TextUtils.isEmpty(type) && targetType.equals(type)) {
            WallpaperHelper.Companion.getInstance().start();
        }

        finish();
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
