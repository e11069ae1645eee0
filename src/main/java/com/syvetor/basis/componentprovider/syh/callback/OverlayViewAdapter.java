/*
 * Overlay implementation whose methods do nothing, so subclasses override only what they use.
 */
package com.syvetor.basis.componentprovider.syh.callback;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.SyhRequest;

public class OverlayViewAdapter implements OverlayView {
    @Override
    public void show(String helpContent) {

    }

    @Override
    public void attachActivity(Activity activity) {

    }

    @Override
    public void detachActivity() {

    }

    @Override
    public void load(SyhRequest bean, OverlayView.LoadCallback callback) {

    }

    /**
     * Returning false reports the back press as unhandled, so the caller's own back handling
     * proceeds.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
