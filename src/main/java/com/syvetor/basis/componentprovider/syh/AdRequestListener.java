/*
 * Ad callbacks whose methods all do nothing by default, so a subclass overrides only the events it
 * needs. Several ad-side callbacks forward to a second method for the same event. For example,
 * onAdLoaded calls onLoaded, onVideoCompleted calls onVideoFinish and onRewardVerified calls
 * onStimulateSuccess. Overriding either name therefore receives the event.
 */
package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.syh.bean.AdErrorInfo;
import com.syvetor.basis.componentprovider.syh.bean.ErrorInfo;

/**
 * 广告回调。广告实现调用 onAd…/onVideo…/onReward… 这组名字；同一事件的另一名字（onLoaded、onAdExposure 等）随之被调用，
 * 子类覆写哪一个都能收到。
 */
public class AdRequestListener {

    public void onAdLoaded() {
        onLoaded();
    }

    public void onLoaded() {
    }

    public void onAdFailed(String message) {
        onLoadFailed(message);
    }

    public void onLoadFailed(String message) {
    }

    public void onAdShowed() {
    }

    public void onAdExposed() {
        onAdExposure();
    }

    public void onAdExposure() {
    }

    public void onAdShowFailed(ErrorInfo errorInfo) {
    }

    /**
     * Forwards to the ErrorInfo overload, so a subclass that overrides only that one still gets
     * show failures reported as AdErrorInfo.
     */
    public void onAdShowFailed(AdErrorInfo errorInfo) {
        onAdShowFailed((ErrorInfo) errorInfo);
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onVideoStart() {
    }

    public void onVideoCached() {
    }

    public void onVideoCompleted() {
        onVideoFinish();
    }

    public void onVideoFinish() {
    }

    public void onVideoSkipped() {
        onSkippedVideo();
    }

    public void onSkippedVideo() {
    }

    public void onRewardVerified() {
        onStimulateSuccess();
    }

    public void onStimulateSuccess() {
    }

    public void onRewardFinished() {
        onRewardFinish();
    }

    public void onRewardFinish() {
    }
}
