/*
 * Provides a live wallpaper whose engine hands surface, touch and visibility callbacks to a
 * SurfaceView1 that does the drawing. The service keeps one engine reference, and creating a new
 * engine tears down the prior one only when that one was a preview. While the engine runs,
 * horizontal launcher offsets become a one-based page number stored in PageTracker, gated by
 * AppConfig's enabled flag. Visibility changes go to VisibilityReporter unless WallpaperStatus
 * marks them suppressed, and a preview hidden after more than 50 ms on screen may, 500 ms later,
 * preload an ad when a desk component is present.
 */
package com.syvetor.yyw.wallpager;

import android.content.Context;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.syvetor.basis.callback.ValueCallback;
import com.syvetor.basis.config2.WallpaperConfig;
import com.syvetor.basis.utils.ThreadUtils.TaskExecutor;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecryptor;
import com.syvetor.yyw.ad.AdLoader;
import com.syvetor.yyw.config.AppConfig;
import com.syvetor.yyw.deskcomponent.DeskComponentManager;
import com.syvetor.yyw.visibility.VisibilityReporter;

public class Live1WallpaperService extends WallpaperService {

    /**
     * Latest engine from onCreateEngine; each call overwrites it, so only the newest engine is
     * reachable from the service.
     */
    private LiveEngine engine;

    @Override
    public void onCreate() {
        super.onCreate();
        StringDecryptor.decrypt(new byte[0], new byte[0]);
        StringDecryptor.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public Engine onCreateEngine() {
        StringDecryptor.decrypt(new byte[0], new byte[0]);
        StringDecryptor.decrypt(new byte[0], new byte[0]);
        // An earlier preview engine is torn down; a live home engine is left to the system
        if (engine != null && engine.isPreview()) {
            // Calling onDestroy directly also sets that engine's destroyed flag and passes
            // surfaceDestroyed to its surface view, so the old preview stops drawing and can no
            // longer schedule an ad preload.
            engine.onDestroy();
        }

        // The service itself is the Context later given to SurfaceView1.
        engine = new LiveEngine(Live1WallpaperService.this);
        return engine;
    }

    public class LiveEngine extends Engine {
        private final Context context;
        /**
         * Created in attachSurfaceView during onCreate and null before that, which is why most
         * callbacks null-check it; onSurfaceChanged relies on onCreate having run first.
         */
        private SurfaceView1 surfaceView;
        /**
         * Wall-clock milliseconds when the preview first became visible; 0 means no visible
         * stretch is being timed.
         */
        private long visibleSince;
        private boolean visible;
        /**
         * Set once in onDestroy and never cleared, so a destroyed engine never schedules the ad
         * preload.
         */
        private boolean destroyed;

        LiveEngine(Context context) {
            super();
            this.context = context;
        }

        private void attachSurfaceView() {
            if (surfaceView == null) {
                surfaceView = new SurfaceView1(context);
            }

            // An existing view is reused but re-initialised with the current holder; passing
            // isPreview as a method reference lets the view ask for preview state when it needs it
            // instead of storing a snapshot.
            surfaceView.init(getSurfaceHolder(), this::isPreview);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            StringDecryptor.decrypt(new byte[0], new byte[0]);
            StringDecryptor.decrypt(new byte[0], new byte[0]);
            // Engine.onCreate runs before any surface callback, so the view exists by the time
            // onSurfaceCreated arrives.
            attachSurfaceView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            StringDecryptor.decrypt(new byte[0], new byte[0]);
            StringDecryptor.decrypt(new byte[0], new byte[0]);
            // Flag is set before the view is told the surface is gone, so a visibility callback
            // that follows cannot start the preload.
            destroyed = true;
            if (surfaceView != null) {
                surfaceView.surfaceDestroyed(getSurfaceHolder());
            }
        }

        @Override
        public void onOffsetsChanged(final float xOffset, final float yOffset, final float xOffsetStep, final float yOffsetStep, final int xPixelOffset, final int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);

            // Tracks the launcher page the wallpaper is currently scrolled to
            AppConfig.getInstance().fetchEnabled(new ValueCallback<Boolean>() {
                @Override
                public void accept(Boolean enabled) {
                    // The offset arguments are final and captured, so the page is computed from
                    // the offsets of this event even if fetchEnabled answers after later scrolls;
                    // nothing is recorded when the flag is false.
                    if (enabled){
                        // An offset of exactly 0 is the leftmost screen and is set to page 1
                        // without any division.
                        if (xOffset == 0) {
                            StringDecryptor.decrypt(new byte[0], new byte[0]);
                            String offsetInfo = StringDecryptor.decrypt(new byte[0], new byte[0]) + xOffset + StringDecryptor.decrypt(new byte[0], new byte[0]) + yOffset + StringDecryptor.decrypt(new byte[0], new byte[0]) + xOffsetStep + StringDecryptor.decrypt(new byte[0], new byte[0]) + yOffsetStep + StringDecryptor.decrypt(new byte[0], new byte[0]) + xPixelOffset + StringDecryptor.decrypt(new byte[0], new byte[0]) + yPixelOffset;
                            StringDecryptor.decrypt(new byte[0], new byte[0]);
                            StringDecryptor.decrypt(new byte[0], new byte[0]);
                            PageTracker.Companion.getInstance().setPageStep(xOffsetStep);
                            PageTracker.Companion.getInstance().setCurrentPage(1);
                        } else if (xOffset == 1){
                            StringDecryptor.decrypt(new byte[0], new byte[0]);
                            String offsetInfo = StringDecryptor.decrypt(new byte[0], new byte[0]) + xOffset + StringDecryptor.decrypt(new byte[0], new byte[0]) + yOffset + StringDecryptor.decrypt(new byte[0], new byte[0]) + xOffsetStep + StringDecryptor.decrypt(new byte[0], new byte[0]) + yOffsetStep + StringDecryptor.decrypt(new byte[0], new byte[0]) + xPixelOffset + StringDecryptor.decrypt(new byte[0], new byte[0]) + yPixelOffset;
                            // Step 0 means the launcher reports no page steps, so page 1 is used
                            // rather than dividing by zero; with five pages the step is 0.25, and
                            // 1 / 0.25 = 4 plus 1 gives page 5.
                            int currentPageIndex = xOffsetStep == 0 ? 1 : Math.round(xOffset / xOffsetStep) + 1;
                            StringDecryptor.decrypt(new byte[0], new byte[0]);
                            String pageInfo = StringDecryptor.decrypt(new byte[0], new byte[0]) + currentPageIndex;
                            PageTracker.Companion.getInstance().setPageStep(xOffsetStep);
                            PageTracker.Companion.getInstance().setCurrentPage(currentPageIndex);
                        } else {
                            StringDecryptor.decrypt(new byte[0], new byte[0]);
                            String offsetInfo = StringDecryptor.decrypt(new byte[0], new byte[0]) + xOffset + StringDecryptor.decrypt(new byte[0], new byte[0]) + yOffset + StringDecryptor.decrypt(new byte[0], new byte[0]) + xOffsetStep + StringDecryptor.decrypt(new byte[0], new byte[0]) + yOffsetStep + StringDecryptor.decrypt(new byte[0], new byte[0]) + xPixelOffset + StringDecryptor.decrypt(new byte[0], new byte[0]) + yPixelOffset;
                            // Rounding snaps mid-scroll offsets to the nearest page: 0.6 / 0.25 =
                            // 2.4 rounds to 2, giving page 3.
                            int currentPageIndex = xOffsetStep == 0 ? 1 : Math.round(xOffset / xOffsetStep) + 1;
                            StringDecryptor.decrypt(new byte[0], new byte[0]);
                            String pageInfo = StringDecryptor.decrypt(new byte[0], new byte[0]) + xOffset / xOffsetStep + StringDecryptor.decrypt(new byte[0], new byte[0]) + currentPageIndex;
                            PageTracker.Companion.getInstance().setPageStep(xOffsetStep);
                            PageTracker.Companion.getInstance().setCurrentPage(currentPageIndex);
                        }
                    }
                }
            });

        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            StringDecryptor.decrypt(new byte[0], new byte[0]);
            StringDecryptor.decrypt(new byte[0], new byte[0]);
            // Not null-checked, so this needs onCreate to have created the view.
            surfaceView.surfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            StringDecryptor.decrypt(new byte[0], new byte[0]);
            StringDecryptor.decrypt(new byte[0], new byte[0]);
            if (this.surfaceView != null) {
                this.surfaceView.surfaceCreated(holder);
            }

        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            StringDecryptor.decrypt(new byte[0], new byte[0]);
            StringDecryptor.decrypt(new byte[0], new byte[0]);
            if (this.surfaceView != null) {
                this.surfaceView.surfaceDestroyed(holder);
            }

        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            if (this.surfaceView != null) {
                this.surfaceView.onTouchEvent(event);
            }

        }

        @Override
        public void onVisibilityChanged(boolean isVisible) {
            super.onVisibilityChanged(isVisible);
            StringDecryptor.decrypt(new byte[0], new byte[0]);
            String visibilityInfo = StringDecryptor.decrypt(new byte[0], new byte[0]) + isVisible;
            // Only preview engines time how long they stay visible; home-screen engines skip
            // straight to reporting.
            if (this.isPreview()) {
                if (isVisible) {
                    StringDecryptor.decrypt(new byte[0], new byte[0]);
                    StringDecryptor.decrypt(new byte[0], new byte[0]);

                    // Keeping the first timestamp across repeated visible events measures the time
                    // from the first show, not the last.
                    if (this.visibleSince == 0L) {
                        this.visibleSince = System.currentTimeMillis();
                    }

                    this.visible = true;
                } else {
                    StringDecryptor.decrypt(new byte[0], new byte[0]);
                    StringDecryptor.decrypt(new byte[0], new byte[0]);
                    // Preview was shown and then hidden without the engine being destroyed
                    if (this.visible && !this.destroyed && System.currentTimeMillis() - this.visibleSince > 50L) {
                        // For example, shown at 1000 ms and hidden at 1030 ms gives 30 ms, not
                        // over 50, so nothing is scheduled.
                        if (WallpaperConfig.getInstance().isEnabled()){
                            // The desk-component check runs when the 500 ms delay ends, not at the
                            // moment of hiding, so a component added in that window still counts.
                            TaskExecutor.runDelayed(() -> {
                                if (DeskComponentManager.INSTANCE.isComponentAdded(AppContext.get())) {
                                    StringDecryptor.decrypt(new byte[0], new byte[0]);
                                    StringDecryptor.decrypt(new byte[0], new byte[0]);
                                    AdLoader.preLoadCachedAd();
                                } else {
                                    StringDecryptor.decrypt(new byte[0], new byte[0]);
                                    StringDecryptor.decrypt(new byte[0], new byte[0]);
                                }
                            }, 500L);
                        }
                    }

                    // Reset on every hide, whether or not a preload was scheduled, so the next
                    // show starts a fresh timing.
                    this.visible = false;
                    this.visibleSince = 0L;
                }
            }

            // Applies to preview and home engines alike, after the preview bookkeeping above.
            if (!WallpaperStatus.getInstance().isSuppressed()) {
                VisibilityReporter.report(isVisible);
            }

            if (this.surfaceView != null) {
                // The view hears about visibility last, after timing and reporting have run.
                this.surfaceView.setVisible(isVisible);
            }

        }
    }
}
