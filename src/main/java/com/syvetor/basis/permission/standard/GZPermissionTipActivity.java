/*
 * Shows a permission tip as a non-modal strip across the top of the screen and lets callers close
 * it later. show() starts the activity from the app context and returns one shared
 * ActivityFinisher. onCreate puts a weak reference to the new instance into that finisher, so
 * running it finishes whichever instance was created most recently. A touch reported as outside
 * the window also finishes the activity.
 */
package com.syvetor.basis.permission.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvetor.basis.R;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.ref.WeakReference;

public class GZPermissionTipActivity extends Activity {
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String EXTRA_TIP_CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared by every launch. Each onCreate overwrites its reference, so run() can only reach the
     * latest instance.
     */
    private static final ActivityFinisher finisher = new ActivityFinisher();

    /**
     * Returns before the activity exists. If the finisher runs before the new onCreate, it cannot
     * reach the new instance, and the tip stays up.
     */
    public static ActivityFinisher show(String tipContent) {
        Intent intent = new Intent();
        // Required to start an activity from a context that is not itself an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(AppContext.getContext(), GZPermissionTipActivity.class);
        intent.putExtra(EXTRA_TIP_CONTENT, tipContent);
        AppContext.getContext().startActivity(intent);
        return finisher;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_OUTSIDE is requested by FLAG_WATCH_OUTSIDE_TOUCH in onCreate. The event is still
        // passed on to super after finish() is called.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it.
        // NOT_TOUCHABLE stops the window from taking touches itself, so the tip does not block the
        // screen under it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Pins the window to the top centre, at full screen width and only as tall as its content.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setContentView(R.layout.gz_common_permission_statement);
        String content = getIntent().getStringExtra(EXTRA_TIP_CONTENT);
        // A missing or empty extra leaves whatever text the layout already defines.
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = findViewById(R.id.text);
            tvContent.setText(content);
        }

        // Held weakly so the static finisher does not keep a destroyed activity in memory.
        finisher.activityRef = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A second run() after a successful one finds the cleared reference empty and does nothing.
     */
    public static class ActivityFinisher implements Runnable {
        public WeakReference<Activity> activityRef;

        @Override
        public void run() {
            if (activityRef != null) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                    activityRef.clear();
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
