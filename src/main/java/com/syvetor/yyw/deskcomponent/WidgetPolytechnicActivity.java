/*
 * Handles intents whose action names a widget action: it reads the action inside a task given to
 * TaskExecutor and sends each known action to a destination, then the activity finishes. Most
 * branches clear needHotStartAdPage, set launchAppByClickWidget, work out whether the app is
 * starting cold, call AdCheckHelper.checkBeforeOpen and continue in its callback. In that callback
 * the widget provider from ComponentManager gets the first chance to handle the action. Only if it
 * declines does the branch post a message through PushInfoCache, launch or route into the app, or
 * show an ad page. After the action branch, every run of the task loads AppConfig and requests a
 * sync when loading reports true.
 */
package com.syvetor.yyw.deskcomponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.config2.PushInfoCache;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.FullScreenHelper;
import com.syvetor.basis.utils.LaunchUtils;
import com.syvetor.basis.utils.thread.TaskExecutor;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.state.AppFlags;
import com.syvetor.yyw.state.LaunchState;
import com.syvetor.yyw.config.AppConfig;
import com.syvetor.yyw.event.WidgetClickEvent;
import com.syvetor.yyw.sync.SyncManager;
import com.syvetor.yyw.widget.WidgetStats;
import com.syvetor.yyw.utils.AdCheckHelper;
import com.syvetor.yyw.utils.AdDisplayHelper;
import com.syvetor.yyw.utils.DisplayModeReporter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as a pass-through activity: onCreate hands all routing to a task and then calls finish
 * without using any result of that routing.
 */
public class WidgetPolytechnicActivity extends BaseActivity {
    /**
     * Static flag shared across the process; every branch that goes through checkBeforeOpen sets
     * it to false, and so does the scan branch, while the plain ACTION_CLICK branch leaves it
     * untouched.
     */
    public static boolean needHotStartAdPage;
    /**
     * Set to true by each branch that goes through checkBeforeOpen; nothing in this class sets it
     * back to false.
     */
    public static boolean launchAppByClickWidget;

    /**
     * 跳去转大轮
     */
    public static void goToBigWheel() {
        // Builds a one-entry JSON object and posts its text through PushInfoCache; if put throws,
        // the stack trace is printed and the empty object's text "{}" is still posted.
        JSONObject msgObj = new JSONObject();
        try {
            msgObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PushInfoCache.getInstance().postPushInfo(msgObj.toString());
    }

    /**
     * 跳去领红包
     */
    public static void goToGetRedPocket() {
        // Same pattern as goToBigWheel: one key and value put into a fresh JSONObject, whose text
        // is posted to PushInfoCache even when put fails.
        JSONObject msgObj = new JSONObject();
        try {
            msgObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PushInfoCache.getInstance().postPushInfo(msgObj.toString());
    }

    public static void goToScanPage(Context context) {
        // The installed check comes first; when it fails a short toast is shown and nothing is
        // launched.
        if (!AppUtils.isAppInstalled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            // getLaunchIntentForPackage returns the package's launcher intent or null, so the
            // extra is added only when an intent came back; any exception from the lookup or from
            // startActivity is caught and the method simply returns.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (intent != null) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same installed check and toast as goToScanPage, then starts an intent built from a
     * decoded action and URI with this activity as the caller.
     */
    private final void gotoZfbScanPage() {
        if (!AppUtils.isAppInstalled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        startActivity(intent);
    }

    /**
     * Treats the launch as cold when the tracked activity list is null or empty, or when it holds
     * exactly one activity and that activity is this one.
     */
    private boolean isColdStartUp() {
        List<Activity> activityList = ActivityUtils.getActivityList();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}) + activityList == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            activityList.size();
        }
        // Worked cases: null or [] gives true; [this] gives true; [other] gives false because the
        // single entry is not this; any list of two or more gives false at the size check.
        return (activityList == null || activityList.size() < 2) && (activityList == null || activityList.size() != 1 || activityList.get(0) == this);

    }

    /**
     * On a cold start the app's own package is launched through LaunchUtils. On a warm start,
     * ARouter navigation happens only when the top activity is not one the app provider claims; if
     * it is one of the app's activities, the call does nothing.
     */
    public static void openAdPageInternal(boolean coldStartUp) {
        if (coldStartUp) {
            LaunchUtils.launchApp(AppContext.get(), AppUtils.getAppPackageName());
        } else if (!ComponentManager.Companion.getInstance().getAppProvider().isAppActivity(ActivityUtils.getTopActivity())) {
            ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        }
    }

    /**
     * Runs the Runnable at once on the caller's thread and returns quietly for null.
     */
    private static void runAction(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        runnable.run();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode is applied right after super.onCreate, before any routing work is
        // handed off.
        FullScreenHelper.setFullScreen(this);
        // The intent is read inside the task and null-checked; when it is null, or its action
        // matches no branch, only the config load at the end runs.
        TaskExecutor.execute(() -> {
            if (this.getIntent() != null) {
                String action = this.getIntent().getAction();
                // Plain widget click: posts WidgetClickEvent on the default EventBus, reports the
                // display-mode exit and sets the widget-clicked and stats flags, with no ad check
                // and no navigation.
                if (BaseAppWidgetProvider.ACTION_CLICK.equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    EventBus.getDefault().post(new WidgetClickEvent());
                    DisplayModeReporter.reportDisplayModeExit();
                    AppFlags.setWidgetClicked(true);
                    WidgetStats.setEnabled(true);
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    WidgetPolytechnicActivity.needHotStartAdPage = false;
                    WidgetPolytechnicActivity.launchAppByClickWidget = true;
                    // Cold-start state is taken before the check is started, and the callback uses
                    // this captured value rather than asking again.
                    boolean coldStartUp = isColdStartUp();
                    // The continuation does not branch on adEnabled; it runs the same routing
                    // whatever value the callback receives.
                    AdCheckHelper.INSTANCE.checkBeforeOpen(coldStartUp, new com.syvetor.basis.callback.ResultCallback<Boolean>() {
                        @Override
                        public void accept(Boolean adEnabled) {
                            // Only this branch records a click in WidgetStats and refreshes the
                            // 4x1 widget, and it does both before any routing.
                            WidgetStats.recordClick();
                            RechargeAppWidgetProvider4x1.updateWidget(AppContext.get());
                            WidgetPolytechnicActivity.runAction(() -> {
                                LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                                // handleAction returning true ends the branch; false falls back to
                                // openAdPageInternal with the captured cold-start value.
                                if (!ComponentManager.Companion.getInstance().getWidgetProvider().handleAction(action)) {
                                    WidgetPolytechnicActivity.openAdPageInternal(coldStartUp);
                                }
                            });
                        }
                    });
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    WidgetPolytechnicActivity.needHotStartAdPage = false;
                    WidgetPolytechnicActivity.goToScanPage(this);
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    WidgetPolytechnicActivity.needHotStartAdPage = false;
                    WidgetPolytechnicActivity.launchAppByClickWidget = true;
                    boolean coldStartUp = isColdStartUp();
                    AdCheckHelper.INSTANCE.checkBeforeOpen(coldStartUp, new com.syvetor.basis.callback.ResultCallback<Boolean>() {
                        @Override
                        public void accept(Boolean adEnabled) {
                            WidgetPolytechnicActivity.runAction(() -> {
                                LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getWidgetProvider().handleAction(action)) {
                                    WidgetPolytechnicActivity.goToBigWheel();
                                    WidgetPolytechnicActivity.openAdPageInternal(coldStartUp);
                                }
                            });
                        }
                    });
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    WidgetPolytechnicActivity.needHotStartAdPage = false;
                    WidgetPolytechnicActivity.launchAppByClickWidget = true;
                    boolean coldStartUp = isColdStartUp();
                    AdCheckHelper.INSTANCE.checkBeforeOpen(coldStartUp, new com.syvetor.basis.callback.ResultCallback<Boolean>() {
                        @Override
                        public void accept(Boolean adEnabled) {
                            WidgetPolytechnicActivity.runAction(() -> {
                                LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getWidgetProvider().handleAction(action)) {
                                    WidgetPolytechnicActivity.goToGetRedPocket();
                                    WidgetPolytechnicActivity.openAdPageInternal(coldStartUp);
                                }
                            });
                        }
                    });
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    WidgetPolytechnicActivity.needHotStartAdPage = false;
                    WidgetPolytechnicActivity.launchAppByClickWidget = true;

                    AdCheckHelper adCheckHelper = AdCheckHelper.INSTANCE;
                    // This branch asks AdCheckHelper.isColdStart(this) instead of using the local
                    // activity-list check, and it ends by showing an ad page rather than calling
                    // openAdPageInternal.
                    final boolean coldStartUp = adCheckHelper.isColdStart(this);
                    adCheckHelper.checkBeforeOpen(coldStartUp, new com.syvetor.basis.callback.ResultCallback<Boolean>() {
                        @Override
                        public void accept(Boolean adEnabled) {
                            WidgetPolytechnicActivity.runAction(() -> {
                                LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getWidgetProvider().handleAction(action)) {
                                    // Only the first showAdPage argument changes. A cold start
                                    // gives (false, false), and so does a warm start with an app
                                    // activity on top. A warm start with any other activity on top
                                    // gives (true, false).
                                    if (!coldStartUp) {
                                        if (ComponentManager.Companion.getInstance().getAppProvider().isAppActivity(ActivityUtils.getTopActivity())) {
                                            AdDisplayHelper.INSTANCE.showAdPage(false, false);
                                        } else {
                                            AdDisplayHelper.INSTANCE.showAdPage(true, false);
                                        }
                                    } else {
                                        AdDisplayHelper.INSTANCE.showAdPage(false, false);
                                    }
                                }
                            });
                        }
                    });
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    // Same continuation as the red-pocket branch above, matched on a different
                    // action string.
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    WidgetPolytechnicActivity.needHotStartAdPage = false;
                    WidgetPolytechnicActivity.launchAppByClickWidget = true;

                    boolean coldStartUp = isColdStartUp();
                    AdCheckHelper.INSTANCE.checkBeforeOpen(coldStartUp, new com.syvetor.basis.callback.ResultCallback<Boolean>() {
                        @Override
                        public void accept(Boolean adEnabled) {
                            WidgetPolytechnicActivity.runAction(() -> {
                                LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getWidgetProvider().handleAction(action)) {
                                    WidgetPolytechnicActivity.goToGetRedPocket();
                                    WidgetPolytechnicActivity.openAdPageInternal(coldStartUp);
                                }
                            });
                        }
                    });
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    // Same continuation again: the red-pocket message and then openAdPageInternal,
                    // unless the widget provider handles the action.
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    WidgetPolytechnicActivity.needHotStartAdPage = false;
                    WidgetPolytechnicActivity.launchAppByClickWidget = true;

                    boolean coldStartUp = isColdStartUp();
                    AdCheckHelper.INSTANCE.checkBeforeOpen(coldStartUp, new com.syvetor.basis.callback.ResultCallback<Boolean>() {
                        @Override
                        public void accept(Boolean adEnabled) {
                            WidgetPolytechnicActivity.runAction(() -> {
                                LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getWidgetProvider().handleAction(action)) {
                                    WidgetPolytechnicActivity.goToGetRedPocket();
                                    WidgetPolytechnicActivity.openAdPageInternal(coldStartUp);
                                }
                            });
                        }
                    });
                }
            }
            // Issued right after the branch's calls return, not from inside any checkBeforeOpen
            // callback; sync(1) is requested only when loadConfig passes true.
            AppConfig.getInstance().loadConfig(new com.syvetor.basis.callback.ResultCallback<Boolean>() {
                @Override
                public void accept(Boolean loaded) {
                    if (loaded) {
                        SyncManager.Companion.getInstance().sync(1);
                    }
                }
            });

        });
        // Called right after the task is handed to TaskExecutor; the task keeps its own reference
        // to this activity, for getIntent and as the Context given to goToScanPage.
        finish();
    }
}
