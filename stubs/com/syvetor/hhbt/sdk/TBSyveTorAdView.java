// Stand-in for the TBSyveTor ad SDK: the view an ad shows, "Ad <placement>" to tap and "Close" to close it.
package com.syvetor.hhbt.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TBSyveTorAdView extends LinearLayout {
    protected final TextView title;

    public TBSyveTorAdView(Context context, String placementId) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.rgb(255, 243, 196));
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setText("Ad " + placementId);
        title.setOnClickListener(v -> onAdClick());
        TextView close = new TextView(context);
        close.setTextColor(Color.BLACK);
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            onAdClose();
        });
        addView(title);
        addView(close);
    }

    public void showOver(Activity activity) {
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAdShown();
    }

    protected void onAdShown() {
    }

    protected void onAdClick() {
    }

    protected void onAdClose() {
    }
}
