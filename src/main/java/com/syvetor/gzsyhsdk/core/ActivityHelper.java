/*
 * Shows a full-screen, cancel-labelled view over an activity and tracks per activity whether it is
 * shown or was dismissed; check reports that state to a listener. The weak-keyed map lets finished
 * activities be collected without manual cleanup.
 */
package com.syvetor.gzsyhsdk.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.basis.componentprovider.syh.callback.ViewState;
import com.syvetor.gzsyhsdk.listener.ResultListener;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * SDK 的活动页：盖在宿主 Activity 上的一层，记下每个 Activity 上它的状态（ViewState.STATE_*）
 */
public class ActivityHelper {
    private static final Map<Activity, Integer> states = new WeakHashMap<>();

    public static void open(Activity activity) {
        // If the page is already shown on this activity, a second one is not stacked; a dismissed
        // page can be opened again.
        if (activity.isFinishing() || Integer.valueOf(ViewState.STATE_SHOWN).equals(states.get(activity))) {
            return;
        }
        TextView page = new TextView(activity);
        page.setText(android.R.string.cancel);
        page.setOnClickListener(v -> {
            ((ViewGroup) v.getParent()).removeView(v);
            // Because the page fills the content area, a tap anywhere on it removes it.
            states.put(activity, ViewState.STATE_DISMISSED);
        });
        activity.addContentView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        states.put(activity, ViewState.STATE_SHOWN);
    }

    public static void check(Activity activity, ResultListener listener) {
        // An activity that is gone reports failure instead of a state.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            listener.onFail();
            return;
        }
        Integer state = states.get(activity);
        // An activity never opened here reports STATE_HIDDEN.
        listener.onResult(state == null ? ViewState.STATE_HIDDEN : state);
    }
}
