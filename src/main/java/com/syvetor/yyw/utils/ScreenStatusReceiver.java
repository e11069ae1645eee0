/*
 * Turns three system broadcast actions into calls on an optional listener. The constructor builds
 * an intent filter for the three action strings, and register and unregister attach and detach the
 * receiver on the application context read at construction. Because the receiver reads the
 * listener field on each broadcast, setScreenStatusListener can be called before or after
 * register.
 */
package com.syvetor.yyw.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ScreenStatusReceiver {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    String screenOnAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    String userPresentAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    String screenOffAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    private IntentFilter intentFilter = null;
    private ScreenStatusListener screenStatusListener;

    /**
     * Compares the incoming action with each stored action string in turn; an action matching none
     * is ignored, and with a null listener the broadcast is received but nothing is forwarded.
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hands every broadcast to the analytics SDK's tracking helper before dispatching on
            // the action.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (screenOnAction.equals(intent.getAction())) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (screenStatusListener != null) {
                    screenStatusListener.onScreenOn();
                }
            } else if (screenOffAction.equals(intent.getAction())) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (screenStatusListener != null) {
                    screenStatusListener.onScreenOff();
                }
            } else if (userPresentAction.equals(intent.getAction())) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (screenStatusListener != null) {
                    screenStatusListener.onUserPresent();
                }
            }


        }
    };
    /**
     * Read once when the object is created; if it is null, register and unregister do nothing.
     */
    private Context appContext = AppContext.getContext();

    /**
     * Field initializers run before this body, so the three action strings are already set when
     * they are added to the filter.
     */
    public ScreenStatusReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(screenOnAction);
        intentFilter.addAction(screenOffAction);
        intentFilter.addAction(userPresentAction);

    }

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered, so this should follow a successful register.
     */
    public void unregister() {
        if (appContext != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            appContext.unregisterReceiver(screenReceiver);
        }

    }

    public void register() {
        if (appContext != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            appContext.registerReceiver(screenReceiver, intentFilter);
        }
    }

    public interface ScreenStatusListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();

    }

    public void setScreenStatusListener(ScreenStatusListener listener) {
        this.screenStatusListener = listener;
    }

}
