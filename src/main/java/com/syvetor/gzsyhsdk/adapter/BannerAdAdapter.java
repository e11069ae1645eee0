/*
 * Wraps the platform's native express banner ad as an adapter. loadAd builds a slot sized to the
 * host container, requests one ad and keeps the first result. showAd then wires the interaction
 * and dislike callbacks and places the ad view into the container. Lifecycle events go to the base
 * class hooks (onLoaded, onShown, onClicked, onClosed, onShowFailed), so showAd does nothing until
 * a load has succeeded. An exposure counter lets only the first show callback count, and destroy
 * releases the held ad.
 */
package com.syvetor.gzsyhsdk.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.basis.utils.DimenUtils;
import com.syvetor.basis.widget.ViewUtils;
import com.syvetor.gzsyhsdk.ad.result.ApiResult;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BannerAdAdapter extends AdAdapterBase {

    /**
     * Set by the load callback to the first returned ad; showAd and destroy do nothing while it is
     * null.
     */
    private TTNativeExpressAd expressAd;

    // 防止重复回调曝光
    private final AtomicInteger exposureCount = new AtomicInteger(0);

    public BannerAdAdapter(AdHolder.AdHolderParams params) {
        super(params);
    }

    /**
     * Derives the accepted express width in dp from the container's inner width (width minus start
     * and end padding). It falls back to 320 dp when there is no container. Example: a 1080 px
     * container with 24 px padding on each side gives 1032 px, which DimenUtils.px2dp converts;
     * the height is passed as 0.
     */
    private AdSlot buildAdSlot() {
        float width = 320F;

        if (holderParams != null && holderParams.container != null) {
            int containerWidth = holderParams.container.getWidth()
                    - holderParams.container.getPaddingStart()
                    - holderParams.container.getPaddingEnd();

            // getWidth returns 0 before layout, so a non-positive inner width keeps the 320 dp
            // default.
            if (containerWidth > 0) {
                width = DimenUtils.px2dp(containerWidth);
            }
        }

        AdSlot.Builder builder = createSlotBuilder();

        // Requests exactly one ad, and the image size is the same dp width converted back to px.
        builder.setMediationAdSlot(createMediationSlotBuilder().build())
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0F)
                .setImageAcceptedSize(DimenUtils.dp2px(width), DimenUtils.dp2px(0F));

        return builder.build();
    }

    @Override
    protected void loadAd() {
        // A missing manager or empty code id fails the load at once with code 500, without calling
        // the platform.
        if (adManager == null || TextUtils.isEmpty(codeId)) {
            onLoadFailed(new ApiResult(
                    500,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            ));
            return;
        }

        getAdNative().loadBannerExpressAd(buildAdSlot(), new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                onLoadFailed(new ApiResult(code, message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as a load failure with code 500, so onLoaded
                // only receives a real ad.
                if (ads == null || ads.isEmpty()) {
                    onLoadFailed(new ApiResult(
                            500,
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    ));
                    return;
                }

                // Only the first ad is kept, matching the single ad requested by setAdCount(1).
                expressAd = ads.get(0);

                onLoaded(expressAd, expressAd.getMediationManager());
            }
        });
    }

    @Override
    protected void showAd(Activity activity) {
        // Returns with no callback if no ad was loaded, the container is gone, or the ad has no
        // view.
        if (expressAd == null) {
            return;
        }

        if (holderParams == null || holderParams.container == null) {
            return;
        }

        View adView = expressAd.getExpressAdView();

        if (adView == null) {
            return;
        }

        expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

            @Override
            public void onAdDismiss() {
                onClosed();
            }

            @Override
            public void onAdShow(View view, int type) {
                // The counter grows on every show callback and is never reset here. Only count 1
                // resets the dismissed and failReported flags and reports onShown, so later
                // exposures of this adapter are ignored.
                int count = exposureCount.incrementAndGet();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + count;

                if (count > 1) {
                    return;
                }

                // 首次曝光时重置状态
                dismissed = false;
                failReported = false;

                onShown(expressAd, expressAd.getMediationManager());
            }

            @Override
            public void onAdClicked(View view, int type) {
                onClicked();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                // A render failure is reported as a show failure with the platform's code and
                // message.
                onShowFailed(expressAd.getMediationManager(), new ApiResult(code, message));
            }
        });

        // Choosing a dislike reason detaches the view and reports the ad as closed; cancelling or
        // opening the dislike dialog is ignored.
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                ViewUtils.removeFromParent(adView);
                onClosed();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });

        // 先从原父布局移除再添加到容器
        ViewUtils.removeFromParent(adView);

        // Clearing the container first leaves it holding only this ad view.
        holderParams.container.removeAllViews();
        holderParams.container.addView(adView);
    }

    @Override
    public AType getAdType() {
        return AType.BANNER;
    }

    @Override
    public void destroy() {
        // Does nothing when no ad was loaded.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
