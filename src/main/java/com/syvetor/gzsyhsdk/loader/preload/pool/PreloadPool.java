/*
 * Singleton that remembers one preload request per position id. Once started, it preloads a fresh
 * ad for a position whenever a request for that position reports an ad taken.
 */
package com.syvetor.gzsyhsdk.loader.preload.pool;

import com.syvetor.basis.componentprovider.syh.bean.AdRequest;
import com.syvetor.gzsyhsdk.ad.AdHandleImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 预加载池：记下预加载过的广告位；启动后，缓存里的广告被取走时再为那个广告位预加载一条。
 */
public class PreloadPool {
    private static final PreloadPool INSTANCE = new PreloadPool();
    private final Map<String, AdRequest> positions = new ConcurrentHashMap<>();
    private volatile boolean started;

    public static PreloadPool getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public void add(AdRequest request) {
        // A null id is skipped because ConcurrentHashMap rejects null keys; a later request for
        // the same id replaces the earlier one.
        if (request.getPositionId() != null) {
            positions.put(request.getPositionId(), request);
        }
    }

    public void onTaken(AdRequest request) {
        AdRequest preload = request.getPositionId() == null ? null : positions.get(request.getPositionId());
        // Before start, or for a position never added, taking an ad triggers nothing.
        if (started && preload != null) {
            // The stored request, not the caller's, drives the new preload.
            new AdHandleImpl(preload).preload();
        }
    }
}
