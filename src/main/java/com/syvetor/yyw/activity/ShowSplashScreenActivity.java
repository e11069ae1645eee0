/*
 * Launches an invisible activity with no layout that closes itself on its first resume and then
 * runs one stored callback, so the callback runs only once that activity has come to the front.
 * The callback is kept in a single static field shared by every call, so start() first runs any
 * callback still pending from an earlier call before it stores the new one.
 */
package com.syvetor.yyw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.activity.BaseTransparentActivity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecryptor;

@Route(path = "/gz_yyw/main/ShowSplashScreenActivity")
public class ShowSplashScreenActivity extends BaseTransparentActivity {

    /**
     * Holds at most one pending callback, and onResume clears it only after running it.
     */
    private static Runnable mCallback;

    public static void start(Activity activity, Runnable callback){
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        // 先执行上一次尚未执行的回调
        if (mCallback != null) {
            mCallback.run();
        }
        mCallback = callback;
        // With no activity to start from, the launch goes through the application context, which
        // needs FLAG_ACTIVITY_NEW_TASK.
        if(null == activity) {
            Context context = AppContext.getContext();
            Intent intent = new Intent(context, ShowSplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity,ShowSplashScreenActivity.class));
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected int layoutResID() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        finish();
        if (mCallback != null) {
            mCallback.run();
            // Clearing it stops a later resume or the next start() call from running the same
            // callback a second time.
            mCallback = null;
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        }
    }
}
