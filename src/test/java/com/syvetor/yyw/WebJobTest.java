package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.componentprovider.main.callback.ProgressListener;
import com.syvetor.yyw.script.TouchScripts;
import com.syvetor.yyw.web.WebEventHandler;
import com.syvetor.yyw.web.YYWOverallWebView;
import com.syvetor.yyw.web.YYWWebInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebJobTest {
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        YYWWebInterface.eventHandler = null;
    }

    private static boolean touch(YYWOverallWebView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void pageLoadsAndItsInterfaceIsCalled() {
        YYWWebInterface.eventHandler = new WebEventHandler() {
            @Override
            public void setPageListener(ProgressListener progressListener) {
            }

            @Override
            public void handleWebCall(String request, boolean flag, YYWWebInterface.Callback callback) {
                calls.add(request);
                callback.onResult("done");
            }
        };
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
        page.setOnTouchListener((v, event) -> pageTouches.add(event));
        view.addView(page);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);

        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl("file:///android_asset/yyw/page.html");
        ShadowLooper.idleMainLooper();
        assertEquals("file:///android_asset/yyw/page.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(List.of(true), loads);

        // the page is asked for its touch areas, and answers through the interface
        view.updateTouchPolicy();
        assertEquals(TouchScripts.touchScript(), shadowOf(web).getLastEvaluatedJavascript());
        YYWWebInterface bridge = (YYWWebInterface) shadowOf(web).getJavascriptInterface(YYWWebInterface.NAME);
        assertFalse(touch(view, 10, 10));
        bridge.setTouchAreas("[{\"x\":0,\"y\":0,\"w\":100,\"h\":50}]");
        assertTrue(touch(view, 10, 10));
        assertFalse(touch(view, 10, 80));
        assertEquals(1, pageTouches.size());

        bridge.call("{\"action\":\"close\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("{\"action\":\"close\"}"), calls);
        assertEquals("window.yywOnResult && window.yywOnResult(\"done\")", shadowOf(web).getLastEvaluatedJavascript());
    }
}
