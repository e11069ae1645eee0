/*
 * Reads the wallpaper switches from RemoteConfig on every call, with nothing cached here, so a
 * changed remote value shows on the next read. A stateless singleton.
 */
package com.syvetor.basis.config2;

import com.syvetor.basis.utils.RemoteConfig;

/** The wallpaper switches of the remote config. */
public class WallpaperConfig {
    public static final String KEY_ENABLED = "wallpaper_enabled";
    public static final String KEY_DRAG_BACK = "wallpaper_drag_back";
    public static final String KEY_DRAG_BACK_DELAY = "wallpaper_drag_back_delay";
    private static final WallpaperConfig INSTANCE = new WallpaperConfig();

    public static WallpaperConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        // Passes true as the default here, unlike drag-back, which passes false.
        return RemoteConfig.getInstance().getBoolean(KEY_ENABLED, true);
    }

    public boolean isDragBackEnabled() {
        return RemoteConfig.getInstance().getBoolean(KEY_DRAG_BACK, false);
    }

    /** Milliseconds before the drag-back page shows. */
    public long getDragBackDelay() {
        // Default of 3000 ms, that is 3 seconds.
        return RemoteConfig.getInstance().getLong(KEY_DRAG_BACK_DELAY, 3000L);
    }
}
