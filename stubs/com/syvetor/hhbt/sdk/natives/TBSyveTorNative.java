// Stand-in for the TBSyveTor ad SDK: the native ad loader; a load gives one express ad data per requested ad.
package com.syvetor.hhbt.sdk.natives;

import android.app.Activity;

import com.syvetor.hhbt.sdk.TBSyveTorAd;
import com.syvetor.hhbt.sdk.TBSyveTorError;
import com.syvetor.hhbt.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class TBSyveTorNative extends TBSyveTorAd {
    private final Activity activity;
    private NativeAdLoadListener listener;
    private final List<TBSyveTorNativeData> dataList = new ArrayList<>();

    public interface NativeAdLoadListener {
        void onNativeLoadFailed(TBSyveTorError error, String placementId);

        void onNativeLoaded(String placementId);
    }

    public TBSyveTorNative(Activity activity, TBSyveTorNativeRequest request) {
        super(request);
        this.activity = activity;
    }

    public void loadAd(NativeAdLoadListener listener) {
        this.listener = listener;
        loadAd();
    }

    @Override
    protected void onLoaded(AdInfo info) {
        dataList.clear();
        dataList.add(new TBSyveTorNativeData(activity, info));
        for (int i = 1; i < ((TBSyveTorNativeRequest) request).getAdCount(); i++) {
            dataList.add(new TBSyveTorNativeData(activity, new AdInfo(getPlacementId())));
        }
        listener.onNativeLoaded(getPlacementId());
    }

    @Override
    protected void onLoadFailed(TBSyveTorError error) {
        listener.onNativeLoadFailed(error, getPlacementId());
    }

    public List<TBSyveTorNativeData> getNativeADDataList() {
        return new ArrayList<>(dataList);
    }
}
