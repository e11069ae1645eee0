/*
 * Describes one entry on the HotAliveStack: either an ad page, built by ofAd with a weakly held
 * callback, or an activity page, built by ofActivity. Equality and hashing look only at the ad
 * info and the activity class name, leaving visible, reported and pageTag out, so two separately
 * created entries for the same ad or class count as the same page.
 */
package com.syvetor.basis.config2;

import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class PageInfo {

    public static PageInfo ofActivity(ActivityInfo2 info) {
        PageInfo res = new PageInfo();
        res.activityInfo = info;
        return res;
    }

    public static PageInfo ofAd(AdInfo2 adInfo, AdCallback listener) {
        PageInfo res = new PageInfo();
        res.adInfo = adInfo;
        // The callback is held weakly, so this entry does not keep it alive and listenerRef.get()
        // can later return null.
        res.listenerRef = new WeakReference<>(listener);
        return res;
    }

    private PageInfo() {
    }

    // visible 不参与 equals 和 hashCode
    public boolean visible = false;
    // reported 不参与 equals 和 hashCode
    public boolean reported = false;


    public boolean hasAd() {
        return adInfo != null;
    }

    public boolean hasActivity() {
        return activityInfo != null;
    }

    public AdInfo2 adInfo;

    // 页面 tag，上报的时候会用到
    public String pageTag;

    public WeakReference<AdCallback> listenerRef;

    public ActivityInfo2 activityInfo;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PageInfo pageInfo = (PageInfo) o;

        // 如果都有ad，那么仅通过 Ad 比较
        // 如果都有activity， 那么仅通过 Activity 比较
        if (hasAd() && pageInfo.hasAd()) {
            return Objects.equals(adInfo, pageInfo.adInfo);
        }

        if (hasActivity() && pageInfo.hasActivity()) {
            return Objects.equals(activityInfo.className, pageInfo.activityInfo.className);
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Reached when only one side has ad info or only one has activity info, or neither has
        // either; both fields must then match.
        return Objects.equals(activityInfo, pageInfo.activityInfo) && Objects.equals(adInfo, pageInfo.adInfo);
    }

    @Override
    public int hashCode() {
        // Uses the class name rather than the ActivityInfo2 object so that activity-only entries
        // equal by class name also hash alike.
        return Objects.hash(activityInfo == null ? null : activityInfo.className, adInfo);
    }

    @Override
    public String toString() {
        // Ad info takes precedence over activity info when both are set.
        if (hasAd()) {
            return StringDecoder.decode(new byte[]{} ,new byte[]{}) + adInfo.getPositionId() +
                    StringDecoder.decode(new byte[]{} ,new byte[]{}) + adInfo.getAdId() +
                    StringDecoder.decode(new byte[]{} ,new byte[]{});
        }
        if (hasActivity()) {
            return StringDecoder.decode(new byte[]{} ,new byte[]{}) + activityInfo.className +
                    StringDecoder.decode(new byte[]{} ,new byte[]{});
        }

        return StringDecoder.decode(new byte[]{} ,new byte[]{}) + activityInfo +
                StringDecoder.decode(new byte[]{} ,new byte[]{}) + adInfo +
                '}';
    }

    public static class ActivityInfo2 {
        public String className;
    }

}
