/*
 * Exercises YYWOverallWebView under Robolectric. A page load reaches its load callback, and touch
 * areas set through its JavaScript bridge decide which touches reach the page. A bridge call gets
 * an empty answer while no web business service is routed, and a real answer once PageWebService
 * is registered with ARouter partway through the first test. The second test checks that closing
 * the view's YYWQuanWebView finishes the activity it was built with.
 */
package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.componentprovider.web.IWebBusinessService;
import com.syvetor.basis.componentprovider.web.WebInterface;
import com.syvetor.basis.utils.ThreadUtils.TaskExecutor;
import com.syvetor.web.ManualLoadCallback;
import com.syvetor.yyw.script.TouchScripts;
import com.syvetor.yyw.web.YYWOverallWebView;
import com.syvetor.yyw.web.YYWQuanWebView;
import com.syvetor.yyw.web.YYWWebInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

@RunWith(RobolectricTestRunner.class)
public class WebJobTest {
    /** The page method the app's StepWebInterface does not declare: answers later through ManualLoadCallback. */
    public static class PageInterface implements WebInterface {
        public void cmManualLoadA(Object data, CompletionHandler handler) {
            // Answers from a TaskExecutor task rather than the calling thread, with the number
            // plus one: data 1 gives "2", which the test waits for.
            TaskExecutor.execute(() -> new ManualLoadCallback(handler).invoke(((Number) data).intValue() + 1));
        }
    }

    /**
     * The route path lets the ARouter.init call below register this class as the web business
     * service.
     */
    @Route(path = "/web_business/service/main")
    public static class PageWebService implements IWebBusinessService {
        public void init(Context context) {
        }

        public void onUserChanged(String userId) {
        }

        public WebInterface getWebInterface() {
            return new PageInterface();
        }
    }

    /**
     * Dispatches only an ACTION_DOWN at (x, y), with no matching UP, and returns whether the view
     * consumed it.
     */
    private static boolean touch(YYWOverallWebView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void pageLoadsAndItsInterfaceIsCalled() {
        YYWOverallWebView view = new YYWOverallWebView(RuntimeEnvironment.getApplication());
        List<Boolean> loads = new ArrayList<>();
        view.setLoadCallback(new Callback<Boolean>() {
            @Override
            public void accept(Boolean loaded) {
                loads.add(loaded);
            }
        });
        WebView web = view.getWebView();
        // Robolectric's WebView keeps a 0x0 frame: a plain view over it stands for the page's surface
        View page = new View(view.getContext());
        List<MotionEvent> pageTouches = new ArrayList<>();
        // The listener returns the result of add, which is true, so any touch that reaches the
        // page counts as consumed. This is what makes dispatchTouchEvent return true below.
        page.setOnTouchListener((v, event) -> pageTouches.add(event));
        view.addView(page);
        // A 200x200 exact layout gives the added page a frame that contains both test points.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);

        // Makes the shadow WebView run its client's page-load callbacks on later loads. The view
        // turns these into the single true report checked below.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl("file:///android_asset/yyw/page.html");
        // The load callbacks are posted to the main looper and only run when it is idled.
        ShadowLooper.idleMainLooper();
        assertEquals("file:///android_asset/yyw/page.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(List.of(true), loads);

        // the page is asked for its touch areas, and answers through the interface
        view.updateTouchPolicy();
        // updateTouchPolicy evaluates the TouchScripts script on the web view, which lets the page
        // report its areas.
        assertEquals(TouchScripts.touchScript(), shadowOf(web).getLastEvaluatedJavascript());
        YYWWebInterface bridge = (YYWWebInterface) shadowOf(web).getJavascriptInterface(YYWWebInterface.NAME);
        // Worked case: with no areas set, the touch at (10, 10) is not consumed. After one area of
        // 100x50 at the origin, (10, 10) lies inside it and reaches the page. (10, 80) lies below
        // its bottom edge at y = 50 and does not, so the page sees exactly one touch.
        assertFalse(touch(view, 10, 10));
        bridge.setTouchAreas("[{\"x\":0,\"y\":0,\"w\":100,\"h\":50}]");
        assertTrue(touch(view, 10, 10));
        assertFalse(touch(view, 10, 80));
        assertEquals(1, pageTouches.size());

        // the app's own web interface has no such method: the page gets an empty answer
        bridge.call("{\"method\":\"cmManualLoadA\",\"data\":1}");
        ShadowLooper.idleMainLooper();
        // The answer reaches the page as evaluated JavaScript, with the empty result quoted as the
        // argument of window.yywOnResult.
        assertEquals("window.yywOnResult && window.yywOnResult(\"\")", shadowOf(web).getLastEvaluatedJavascript());
        // After this registration, the same call finds cmManualLoadA on PageInterface.
        ARouter.init(RuntimeEnvironment.getApplication(), PageWebService.class);
        bridge.call("{\"method\":\"cmManualLoadA\",\"data\":1}");
        // The answer comes from a background task, so waitFor keeps idling the main looper until
        // the evaluated script ends with ("2"), which is data 1 plus one.
        YywTestSupport.waitFor(() -> shadowOf(web).getLastEvaluatedJavascript().endsWith("(\"2\")"));
    }

    @Test
    public void closingThePageFinishesItsActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The overall view is built with the activity as its context. Its web view, a
        // YYWQuanWebView, must finish that activity when closed.
        YYWQuanWebView page = (YYWQuanWebView) new YYWOverallWebView(activity).getWebView();
        page.close();
        assertTrue(activity.isFinishing());
    }
}
