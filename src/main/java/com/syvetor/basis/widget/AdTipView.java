package com.syvetor.basis.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.basis.utils.DimenUtils;

/** A tip strip shown on top of the page while an ad plays, gone after {@link #SHOW_MS}. */
public class AdTipView extends TextView {
    public static final long SHOW_MS = 3000L;
    private final Activity activity;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCC333333);
        setGravity(Gravity.CENTER);
        int pad = DimenUtils.dp2px(10f);
        setPadding(pad, pad, pad, pad);
    }

    /** {@code key}: the ad (position or type) the tip belongs to; {@code onClick} may be null. */
    public void setup(Object key, String tip, View.OnClickListener onClick) {
        setTag(key);
        setText(tip);
        setOnClickListener(onClick);
    }

    public void bind(Object key, String tip, View.OnClickListener onClick) {
        setup(key, tip, onClick);
    }

    public void show(Object key) {
        if (key != null && !key.equals(getTag())) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        ViewUtils.removeFromParent(this);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        postDelayed(() -> ViewUtils.removeFromParent(this), SHOW_MS);
    }
}
