/*
 * Places a content ad in a fixed-size frame pinned to the top or bottom of an activity. create
 * builds the request and its handle. show must later receive that same handle, because it reuses
 * the frame made in create.
 */
package com.syvetor.gzsyhsdk.ad.style;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.AdRequestListener;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;
import com.syvetor.basis.widget.ViewUtils;
import com.syvetor.gzsyhsdk.ad.AdHandleImpl;

/**
 * 页面上的内容广告：广告放在一个给定大小的框里，框贴在页面顶部或底部
 */
public class CPOnSPage {
    public static AdCallback create(Activity activity, String cpId, int width, int height, AdRequestListener listener) {
        AdRequest request = new AdRequest();
        request.setContext(activity);
        request.setPositionId(cpId);
        request.setListener(listener);
        // The frame made here is the one show later fetches back from the request and sizes.
        request.setContainer(new FrameLayout(activity));
        return new AdHandleImpl(request);
    }

    public static void show(Activity activity, int width, int height, boolean bottom, AdCallback adCallback) {
        FrameLayout box = (FrameLayout) adCallback.getRequest().getContainer();
        // Detaching first lets show run again on the same handle, since adding a view that still
        // has a parent throws.
        ViewUtils.removeFromParent(box);
        activity.addContentView(box, new FrameLayout.LayoutParams(width, height,
                (bottom ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL));
        adCallback.show(activity);
    }
}
