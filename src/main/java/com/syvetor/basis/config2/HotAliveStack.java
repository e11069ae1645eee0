/*
 * Keeps one process-wide stack of visited pages, ad pages and activity pages, with the newest
 * entry at the head of a LinkedList. pushPageInfo filters what enters, popTop and the remove
 * methods drop entries, and reportTopPage sends the current top to PageStatistics when both the
 * app provider and AppSettings allow reporting. Removal by object uses PageInfo.equals, so it
 * matches on ad info or activity class name. getStack returns the live list itself, and the class
 * adds no locking around it.
 */
package com.syvetor.basis.config2;

import android.text.TextUtils;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.basis.statistics.PageStatistics;
import com.syvetor.basis.utils.AppInfo;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.vipgift.StringDecoder;

import java.util.LinkedList;

public class HotAliveStack {

    // 底部为下，顶部为上，peek为顶部
    private final LinkedList<PageInfo> stack = new LinkedList<>();
    private static final String tag = StringDecoder.decode(new byte[]{} ,new byte[]{});

    /**
     * Holder defers creating the single instance until getInstance first runs, using class
     * initialization to build it once.
     */
    private static class Holder {
        private static final HotAliveStack INSTANCE = new HotAliveStack();
    }

    private HotAliveStack() {
    }

    public static HotAliveStack getInstance() {
        return Holder.INSTANCE;
    }

    public LinkedList<PageInfo> getStack() {
        return stack;
    }

    public void pushPageInfo(PageInfo info) {
        // Every entry carrying ad info returns here; only the four listed source types are pushed,
        // and other ad types are dropped.
        if (info.hasAd() && info.adInfo != null) {
            AdInfo2 adInfo = info.adInfo;
            AInfoAdSourceType sourceType = adInfo.getSourceType();

            if (sourceType == AInfoAdSourceType.REWARD_VIDEO
              || sourceType == AInfoAdSourceType.FULL_VIDEO
              || sourceType == AInfoAdSourceType.INTERACTION
              || sourceType == AInfoAdSourceType.SPLASH ) {
                // 回到同样的页面,会已新的一个，新的替换掉已有的一个
                removeByPositionId(adInfo.getPositionId());
                // Removing an entry with the same position id first means repeated pushes for one
                // ad position leave a single entry, now on top.
                stack.push(info);
                logStack();
            }
            return;
        }
        // An entry with neither ad nor activity info is ignored.
        if (info.hasActivity() && info.activityInfo != null) {
            String huaweiTrans = StringDecoder.decode(new byte[]{} ,new byte[]{}) + UtilsTransActivity.class.getCanonicalName();
            // Pages of class UtilsTransActivity, or whose class name contains the decoded string
            // below, are not recorded.
            if (UtilsTransActivity.class.getCanonicalName().equals(info.activityInfo.className)) {
                StringDecoder.decode(new byte[]{} ,new byte[]{});
                return;
            }
            if (info.activityInfo.className.contains(StringDecoder.decode(new byte[]{} ,new byte[]{}))) {
                StringDecoder.decode(new byte[]{} ,new byte[]{});
                return;
            }

            stack.push(info);
            logStack();
        }

    }

    public void reportTopPage() {
        // Reporting needs two switches: the app provider's here, then AppSettings.isReportEnabled
        // for each page type below.
        if (!ComponentManager.Companion.getInstance().getAppProvider().isHotAliveReportEnabled()) {
            return;
        }

        StringDecoder.decode(new byte[]{} ,new byte[]{});
        PageInfo top = peekTop();
        if (top == null) {
            return;
        }
        // If the top has both kinds of info, only the ad page is reported.
        if (top.hasAd()) {
            AdInfo2 adInfo = top.adInfo;
            if (adInfo!= null &&AppSettings.getInstance().isReportEnabled()) {
                PageStatistics.reportAdPage(adInfo.getPositionId(), adInfo.getAdId(), top.pageTag);
            }
            return;
        }
        if (top.hasActivity()) {
            PageInfo.ActivityInfo2 activityInfo = top.activityInfo;
            if (activityInfo!=null && AppSettings.getInstance().isReportEnabled()) {
                PageStatistics.reportActivityPage(activityInfo.className, top.pageTag);
            }
        }
    }

    public void popTop() {
        if (stack.isEmpty()) {
            return;
        }
        stack.pop();
        logStack();
    }

    public PageInfo peekTop() {
        if (stack.isEmpty()) {
            return null;
        }
        return stack.peek();
    }

    /**
     * Builds descriptions only in debug builds and only when the top entry carries the info of its
     * kind; an empty stack returns at once.
     */
    public void logStack() {
        PageInfo top = peekTop();
        if (top == null) {
            return;
        }
        if (top.hasAd()) {
            if (top.adInfo == null) {
                return;
            }
            if (AppInfo.isDebug()) {
                String stackText = StringDecoder.decode(new byte[]{} ,new byte[]{}) + stack.toString();
                String topText = StringDecoder.decode(new byte[]{} ,new byte[]{}) + top;
            }

            return;
        }
        if (top.hasActivity()) {
            if (top.activityInfo == null) {
                return;
            }
            if (AppInfo.isDebug()) {
                String stackText = StringDecoder.decode(new byte[]{} ,new byte[]{}) + stack.toString();
                String topText = StringDecoder.decode(new byte[]{} ,new byte[]{}) + top;
            }
        }
    }

    public void removePageInfo(PageInfo page) {
        if (stack.isEmpty()) {
            return;
        }
        // LinkedList.remove drops the first element equal to page under PageInfo.equals, so a
        // different object for the same ad or class name can be removed.
        stack.remove(page);
        logStack();
    }

    public void removeByName(String name) {
        if (name == null || name.isEmpty()) {
            return;
        }
        if (stack.isEmpty()) {
            return;
        }
        // Returning right after a removal is needed: the list changes inside this for-each loop,
        // and iterating on would risk ConcurrentModificationException.
        for (PageInfo page : stack) {
            if (page != null
              && page.activityInfo != null
              && !TextUtils.isEmpty(page.activityInfo.className)
              && page.activityInfo.className.equals(name)) {

                HotAliveStack.getInstance().removePageInfo(page);
                logStack();
                return;
            }
        }
    }

    /**
     * Only the first matching entry from the head is removed; a null or empty id or an empty stack
     * does nothing.
     */
    public void removeByPositionId(String positionId) {
        if (positionId == null || positionId.isEmpty()) {
            return;
        }
        if (stack.isEmpty()) {
            return;
        }
        for (PageInfo page : stack) {
            if (page != null
              && page.adInfo != null
              && page.adInfo.getPositionId() != null
              && positionId.equals(page.adInfo.getPositionId())) {

                HotAliveStack.getInstance().removePageInfo(page);
                logStack();
                return;
            }
        }
    }


}
