/*
 * Checks that the review live wallpaper's engine draws only while visible, by giving it a surface
 * holder that renders into a 64 by 64 bitmap. In the hidden case the test waits 300 ms and expects
 * no posted frame. In the shown case it waits for a posted frame and compares the centre pixel
 * with the wallpaper background colour.
 */
package com.syvetor.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.syvetor.wallpager.ReviewLiveWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReviewWallpaperTest {

    /** A surface whose canvas draws into a bitmap; counts posted frames. */
    static class BitmapSurfaceHolder implements SurfaceHolder {
        /**
         * One bitmap backs every canvas this holder hands out, so pixels drawn by the engine stay
         * readable after the frame is posted.
         */
        final Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        /**
         * Counted down on the first post; a single frame is enough to show that drawing happened.
         */
        final CountDownLatch posted = new CountDownLatch(1);

        public Canvas lockCanvas() { return new Canvas(bitmap); }
        public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        public void unlockCanvasAndPost(Canvas canvas) { posted.countDown(); }
        public void addCallback(Callback callback) { }
        public void removeCallback(Callback callback) { }
        public boolean isCreating() { return false; }
        public void setType(int type) { }
        public void setFixedSize(int width, int height) { }
        public void setSizeFromLayout() { }
        public void setFormat(int format) { }
        public void setKeepScreenOn(boolean screenOn) { }
        public Rect getSurfaceFrame() { return new Rect(0, 0, 64, 64); }
        /**
         * The test supplies no Surface, so drawing is observed only through the canvas calls
         * above.
         */
        public Surface getSurface() { return null; }
    }

    @Test
    public void engineDrawsTheBackgroundOnTheGivenSurfaceOnlyWhenVisible() throws Exception {
        WallpaperService.Engine engine =
                Robolectric.buildService(ReviewLiveWallpaperService.class).create().get().onCreateEngine();
        BitmapSurfaceHolder hidden = new BitmapSurfaceHolder();
        engine.onCreate(hidden);
        engine.onSurfaceCreated(hidden);
        // Not yet visible, so no frame may be posted within the 300 ms wait.
        assertFalse(hidden.posted.await(300, TimeUnit.MILLISECONDS));
        engine.onSurfaceDestroyed(hidden);

        BitmapSurfaceHolder shown = new BitmapSurfaceHolder();
        // Visibility is set before the new surface arrives, so the surface callbacks find the
        // engine already visible.
        engine.onVisibilityChanged(true);
        // touches reach the view, whose default handling (not clickable) leaves the drawing as it is
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 32, 32, 0));
        engine.onSurfaceCreated(shown);
        engine.onSurfaceChanged(shown, 0, 64, 64);
        assertTrue(shown.posted.await(5, TimeUnit.SECONDS));
        // (32, 32) is the centre of the 64 by 64 bitmap, and that pixel must equal the background
        // colour resource exactly.
        int background = RuntimeEnvironment.getApplication().getColor(R.color.step_wallpaper_bg);
        assertEquals(background, shown.bitmap.getPixel(32, 32));
        engine.onSurfaceDestroyed(shown);
    }
}
