/*
 * Adapts the SDK banner view to the AdAdapter lifecycle. load creates a fresh TBSyveTorBannerView,
 * routes its listener callbacks to the base-class hooks and starts a request built from the
 * placement id and extras. When the view reports ready, its ad info is recorded and the view
 * itself becomes the ad object. show then moves that view into the holder's container, so load
 * must run before show, isReady or destroy do any work.
 */
package com.syvetor.gzsyhsdk.ad.format;

import android.app.Activity;

import com.syvetor.basis.widget.ViewUtils;
import com.syvetor.gzsyhsdk.ad.result.ApiResult;
import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.load.atype.AType;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.banner.TBSyveTorBannerListener;
import com.syvetor.hhbt.sdk.banner.TBSyveTorBannerRequest;
import com.syvetor.hhbt.sdk.banner.TBSyveTorBannerView;
import com.syvetor.hhbt.sdk.models.AdInfo;
import com.syvetor.vipgift.StringCipher;

import java.util.Map;

public class BannerAdapter extends AdAdapter {
    /**
     * Created anew by each load call; show, isReady and destroy all act on the latest one.
     */
    private TBSyveTorBannerView bannerView;

    public BannerAdapter(AdHolder.AdHolderParams holderParams) {
        super(holderParams);
    }

    @Override
    protected void show(Activity activity) {
        // Show goes ahead only when the view exists, the holder has a container and the SDK says
        // the view is ready; otherwise it reports a 503 failure.
        if (bannerView != null && holderParams != null && holderParams.container != null
                && bannerView.isReady()) {
            // Android rejects adding a view that still has a parent, so the view is detached
            // first, and clearing the container drops any earlier banner.
            ViewUtils.removeFromParent(bannerView);
            holderParams.container.removeAllViews();
            holderParams.container.addView(bannerView);
        } else {
            showFailed(new ApiResult(503, StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public AType getAdType() {
        return AType.BANNER;
    }

    @Override
    protected void load(Activity activity) {
        bannerView = new TBSyveTorBannerView(activity);
        bannerView.setAdListener(new TBSyveTorBannerListener() {

            @Override
            public void onBannerLoaded(AdInfo adInfo) {
                onAdLoaded();
            }

            @Override
            public void onBannerShown(String placementId) {
                // The price for the show report comes from the view's cached-ad check; currency
                // and network are passed as null.
                reportShow(bannerView.checkValidAdCaches(), null, null);
                onAdShown();
            }

            @Override
            public void onBannerError(TBSyveTorError error, String placementId) {
                onError(error);
            }

            @Override
            public void onBannerClicked(AdInfo adInfo) {
               onAdClicked();
            }

            @Override
            public void onBannerClosed(AdInfo adInfo) {

            }

            @Override
            public void onBannerLoadError(TBSyveTorError error, String placementId) {
                onLoadError(error);
            }


            @Override
            public void onBannerReady(AdInfo adInfo) {
                // The ad object is set on ready, not on loaded, so the base class holds the view
                // only after this callback.
                recordAdInfo(adInfo);
                setAdObject(bannerView);
                onAdReady();
            }
        });
        String placementId = getPlacementId();
        Map<String, Object> extras = getExtras();
        TBSyveTorBannerRequest bannerRequest = new TBSyveTorBannerRequest(context, placementId, extras);
        bannerView.loadAd(bannerRequest);
    }

    @Override
    public boolean isReady() {
        // Both the base-class state and the view must be ready; this expects load to have created
        // bannerView first.
        return super.isReady() && bannerView.isReady();
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
