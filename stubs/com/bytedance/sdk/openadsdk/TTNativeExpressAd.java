// Stand-in for the Pangle (CSJ) SDK: a loaded express (banner) ad; its view reports the show once attached.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private final TTAdView view;
    private AdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String message, int code);
    }

    TTNativeExpressAd(Context context, String codeId) {
        view = new TTAdView(context, codeId) {
            @Override
            void onAdShown() {
                if (interactionListener != null) interactionListener.onAdShow(this, 1);
            }

            @Override
            void onAdClick() {
                if (interactionListener != null) interactionListener.onAdClicked(this, 1);
            }

            @Override
            void onAdClose() {
                // Tapping Close picks "Close" straight away with no dislike dialog, and
                // onRenderSuccess and onRenderFail are never called here.
                if (dislikeCallback != null) dislikeCallback.onSelected(0, "Close", false);
            }
        };
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * The activity is ignored; in the SDK it hosts the dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void destroy() {
        interactionListener = null;
        mediationManager.destroy();
    }
}
