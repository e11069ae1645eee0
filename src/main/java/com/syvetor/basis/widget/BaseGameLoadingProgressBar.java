package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Base of the loading bars shown while the app starts: how long loading lasts, and a release hook. */
public class BaseGameLoadingProgressBar extends FrameLayout {
    public static final long DEFAULT_LOADING_DURATION = 3000L;
    private long loadingDuration = DEFAULT_LOADING_DURATION;

    public BaseGameLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public long getLoadingDuration() {
        return loadingDuration;
    }

    public void setLoadingDuration(long loadingDuration) {
        this.loadingDuration = loadingDuration;
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /** Stops what the bar runs; subclasses add their own. */
    public void destroy() {
        clearAnimation();
    }
}
