/*
 * Singleton flag set by YYWStartFlowManager.setPending. It is volatile so a value written on one
 * thread is seen by readers on others.
 */
package com.syvetor.yyw.wallpager;

/**
 * 壁纸状态：suppressed 时不上报壁纸可见性
 */
public class WallpaperStatus {
    private static final WallpaperStatus INSTANCE = new WallpaperStatus();
    private volatile boolean suppressed;

    public static WallpaperStatus getInstance() {
        return INSTANCE;
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }
}
