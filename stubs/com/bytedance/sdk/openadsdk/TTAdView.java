// Stand-in for the Pangle (CSJ) SDK: the view a loaded ad shows, "Ad <code id>" to tap and "Close" to close it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

class TTAdView extends LinearLayout {
    TTAdView(Context context, String codeId) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.rgb(204, 232, 255));
        addView(label(context, "Ad " + codeId, this::onAdClick));
        addView(label(context, "Close", () -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            onAdClose();
        }));
    }

    private static TextView label(Context context, String text, Runnable onClick) {
        TextView view = new TextView(context);
        view.setTextColor(Color.BLACK);
        view.setText(text);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    void showOver(Activity activity) {
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAdShown();
    }

    void onAdShown() {
    }

    void onAdClick() {
    }

    void onAdClose() {
    }
}
