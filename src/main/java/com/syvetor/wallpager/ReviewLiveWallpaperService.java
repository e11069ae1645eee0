/*
 * Runs a live wallpaper whose drawing is handed to a custom SurfaceView. Each engine creates its
 * own view in onCreate. It then forwards the surface created, changed and destroyed callbacks,
 * touch events and visibility changes to that view. The view is never attached to a window. It
 * draws on the holder the engine passes through surfaceCreated. The forwarding callbacks
 * dereference the view without a check, so they depend on onCreate having run first.
 */
package com.syvetor.wallpager;

import android.content.Context;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class ReviewLiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Builds a new engine on every call, with this service as its Context.
        return new ReviewWallpaperEngine(this);
    }

    public class ReviewWallpaperEngine extends Engine {
        /**
         * Set in onCreate; the later callbacks use it without a null check.
         */
        private ReviewSurfaceView surfaceView;
        private final Context context;

        ReviewWallpaperEngine(Context context) {
            this.context = context;
        }

        /**
         * The null check keeps one view per engine even if this runs twice.
         */
        private void createSurfaceView() {
            if (surfaceView == null) {
                surfaceView = new ReviewSurfaceView(context);
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            createSurfaceView();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            surfaceView.surfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Passes the wallpaper's holder to the view, which stores it and starts its render
            // thread; this is what points the view's drawing at the wallpaper surface.
            surfaceView.surfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // The view quits its render thread and releases its animation here.
            surfaceView.surfaceDestroyed(holder);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            // The view only hands the event to SurfaceView.onTouchEvent, and its return value is
            // ignored.
            surfaceView.onTouchEvent(event);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // 壁纸显示状态监听
            super.onVisibilityChanged(visible);
            // While false, the view's drawFrame returns without drawing, though animation ticks
            // keep posting redraws.
            surfaceView.setVisible(visible);
        }
    }
}
