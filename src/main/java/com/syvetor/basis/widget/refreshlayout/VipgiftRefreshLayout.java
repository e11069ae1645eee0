/*
 * Keeps one refreshing flag: autoRefresh sets it and notifies the listener, and only finishRefresh
 * clears it so that the next autoRefresh can fire.
 */
package com.syvetor.basis.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A pull-to-refresh container: tells its {@link OnRefreshListener} when a refresh starts. */
public class VipgiftRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void autoRefresh() {
        // Calls made while refreshing, or with no listener, do nothing, so the listener fires once
        // per refresh.
        if (!refreshing && listener != null) {
            // Set before the callback so that an autoRefresh call made from inside the listener is
            // ignored.
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
