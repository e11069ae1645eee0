/*
 * Checks in Robolectric that the Live1WallpaperService engine, once given an engine attachment,
 * draws a frame, records a visibility event, and keeps its render thread when the service creates
 * another engine. A dynamic proxy serves as the SurfaceHolder. It hands out a Canvas over a 64x64
 * bitmap and counts down a latch when the frame is posted, so the test can wait for drawing and
 * then read the bitmap's pixels. The engine gets its lifecycle calls in this order: create,
 * visibility, surface created, surface changed, and surface destroyed at the end.
 */
package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.syvetor.basis.model.EventPair;
import com.syvetor.yyw.wallpager.Live1WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WallpaperJobTest {

    /** Robolectric makes the engine without attaching it to the system: give it the (non-preview) attachment. */
    private static void attach(WallpaperService.Engine engine) throws Exception {
        // sun.misc.Unsafe has no usable constructor, so its single instance is read from the
        // private static theUnsafe field.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Class<?> wrapper = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
        // allocateInstance builds the wrapper without running any constructor, so all of its
        // fields keep default values. Only the fact that mIWallpaperEngine is non-null is given to
        // the engine.
        Object attachment = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapper);
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", attachment);
    }

    @Test
    public void live1EngineDrawsAFrameOnItsSurfaceAndReportsVisibility() throws Exception {
        List<EventPair> events = YywTestSupport.recordEvents();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        CountDownLatch posted = new CountDownLatch(1);
        // Four method names get answers. Any other SurfaceHolder call returns null, so a call with
        // a primitive return type would throw NullPointerException when the proxy unboxes it.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "lockCanvas":
                            return new Canvas(bitmap);
                        case "unlockCanvasAndPost":
                            // One post is enough: the latch starts at 1, so the first posted frame
                            // releases the wait below.
                            posted.countDown();
                            return null;
                        case "getSurfaceFrame":
                            // The reported frame has the same 64x64 size as the bitmap behind the
                            // canvas.
                            return new Rect(0, 0, 64, 64);
                        case "isCreating":
                            return false;
                        default:
                            return null;
                    }
                });

        Live1WallpaperService service = Robolectric.buildService(Live1WallpaperService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        attach(engine);
        engine.onCreate(holder);
        engine.onVisibilityChanged(true);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 0, 64, 64);
        // The frame may be posted from another thread. The wait gives up after 5 seconds, and its
        // false result fails the assertion.
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        int background = RuntimeEnvironment.getApplication().getColor(com.syvetor.step.R.color.step_wallpaper_bg);
        // Pixel (32, 32) is the center of the 64x64 bitmap. It must equal the step module's
        // wallpaper background color.
        assertEquals(background, bitmap.getPixel(32, 32));
        // The event is caught by the provider that recordEvents registered above.
        assertTrue(YywTestSupport.hasEvent(events, "yyw_wallpaper_visible"));

        // the user opens the preview while this wallpaper is on the home screen: the home engine keeps rendering
        service.onCreateEngine();
        // The first engine's surfaceView must still hold a renderThread after the second
        // onCreateEngine call.
        assertNotNull(ReflectionHelpers.getField(ReflectionHelpers.getField(engine, "surfaceView"), "renderThread"));
        engine.onSurfaceDestroyed(holder);
    }
}
