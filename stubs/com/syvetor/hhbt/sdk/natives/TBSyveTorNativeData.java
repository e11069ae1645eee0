// Stand-in for the TBSyveTor ad SDK: one native express ad. render() reports it loaded and ready; its view
// reports the render as shown once attached; "Close" is the dislike choice.
package com.syvetor.hhbt.sdk.natives;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.syvetor.hhbt.sdk.TBSyveTorAdView;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;

public class TBSyveTorNativeData {
    private final AdInfo adInfo;
    private final TBSyveTorAdView view;
    private NativeAdInteractionListener interactionListener;
    private DislikeInteractionCallback dislikeCallback;

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    public interface NativeAdInteractionListener {
        void onExpressAdLoaded(AdInfo adInfo);

        void onRenderSuccess(AdInfo adInfo, View view, float width, float height);

        void onExpressAdReady(AdInfo adInfo);

        void onRenderFail(AdInfo adInfo, TBSyveTorError error);
    }

    public TBSyveTorNativeData(Activity activity, AdInfo adInfo) {
        this.adInfo = adInfo;
        this.view = new TBSyveTorAdView(activity, adInfo.getPlacementId()) {
            @Override
            protected void onAdShown() {
                if (interactionListener != null) {
                    interactionListener.onRenderSuccess(adInfo, this, getWidth(), getHeight());
                }
            }

            @Override
            protected void onAdClose() {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "Close", false);
                }
            }
        };
    }

    public View getExpressAdView() {
        return view;
    }

    public boolean isExpressAd() {
        return true;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interactionListener != null) {
                interactionListener.onExpressAdLoaded(adInfo);
                interactionListener.onExpressAdReady(adInfo);
            }
        });
    }

    public void destroy() {
        interactionListener = null;
        dislikeCallback = null;
    }
}
