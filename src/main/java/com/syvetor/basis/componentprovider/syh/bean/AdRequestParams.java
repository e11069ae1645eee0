/*
 * AdRequest subtype that adds a preload flag, which stays false until setPreload is called.
 */
package com.syvetor.basis.componentprovider.syh.bean;

public class AdRequestParams extends AdRequest {
    private boolean preload;

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }
}
