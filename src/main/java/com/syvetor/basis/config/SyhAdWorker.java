package com.syvetor.basis.config;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.AdRequestListener;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;

/** Drives one ad of the ad service: load (a preload too: the worker holds the ad until shown), show, release. */
public class SyhAdWorker {
    protected final AdRequest request;
    private AdCallback handle;

    public SyhAdWorker(AdRequest request) {
        this.request = request;
    }

    private AdCallback handle() {
        if (handle == null) {
            handle = ComponentManager.Companion.getInstance().getSyhService().createAdFromRequest(request);
        }
        return handle;
    }

    public void setListener(AdRequestListener listener) {
        request.setListener(listener);
    }

    public void load() {
        handle().load();
    }

    /** Drops the loaded ad and loads a new one. */
    public void reload() {
        release(null);
        load();
    }

    /** Destroys the ad, then runs {@code then} (may be null). */
    public void release(Runnable then) {
        if (handle != null) {
            handle.destroy();
            handle = null;
        }
        if (then != null) {
            then.run();
        }
    }

    public void destroy() {
        release(null);
    }

    public AdInfo2 getAdInfo() {
        return handle == null ? null : handle.getAdInfo();
    }

    public boolean isReady() {
        return handle().isReady();
    }

    public void show(Activity activity) {
        handle().show(activity);
    }

    /** Shows on the page in front. */
    public void showDirectly() {
        show(ActivityUtils.getTopActivity());
    }

    /** Shows the ad only when one is loaded. */
    public void showCachedAd() {
        if (isReady()) {
            showDirectly();
        }
    }

    public void pause() {
        if (handle != null) {
            handle.pause();
        }
    }

    public void resume() {
        if (handle != null) {
            handle.resume();
        }
    }
}
