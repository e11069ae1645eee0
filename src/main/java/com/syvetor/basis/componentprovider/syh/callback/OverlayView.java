/*
 * Overlay contract: attach to an Activity, load a request asynchronously through LoadCallback,
 * show help text, intercept back presses, and detach.
 */
package com.syvetor.basis.componentprovider.syh.callback;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.SyhRequest;

public interface OverlayView {
    void show(String helpContent);

    void attachActivity(Activity activity);

    void detachActivity();


    /**
     * The resulting URL is delivered through callback.onResult rather than returned.
     */
    void load(SyhRequest bean, LoadCallback callback);

    /**
     * 返回事件的监听
     * @return 是否已处理
     */
    boolean onBackPressed();

    interface LoadCallback{
        void onResult(String url);
    }

}
