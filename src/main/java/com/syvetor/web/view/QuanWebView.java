/*
 * WebView with JavaScript and DOM storage enabled that tracks whether its main page has loaded. It
 * reports each finished page or main-frame error to an optional callback. The loaded flag gates
 * the touch-policy check and scripts passed with onlyWhenLoaded, and close clears both the
 * callback and the flag before destroying the view.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.basis.callback.Callback;

/**
 * 应用内网页：开启 JS，页面加载结果交给 loadCallback
 */
public class QuanWebView extends WebView {
    private Callback<Boolean> loadCallback;
    /**
     * True after a page finishes; false after a main-frame error or close.
     */
    private boolean pageLoaded;

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                if (loadCallback != null) {
                    loadCallback.accept(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors from images, scripts and other subresources are ignored, so only a failed
                // main page reports false.
                if (request.isForMainFrame()) {
                    pageLoaded = false;
                    if (loadCallback != null) {
                        loadCallback.accept(false);
                    }
                }
            }
        });
    }

    public void setLoadCallback(Callback<Boolean> loadCallback) {
        this.loadCallback = loadCallback;
    }

    /** 页面加载完成后才能在页面里执行触摸策略脚本 */
    public boolean canApplyTouchPolicy() {
        return pageLoaded;
    }

    /**
     * 在页面里执行脚本
     *
     * @param onlyWhenLoaded 为 true 时页面未加载完成则不执行
     */
    public void runScript(String script, Boolean onlyWhenLoaded) {
        // Null or false runs the script at once whether or not the page is loaded; the script's
        // result is discarded.
        if (Boolean.TRUE.equals(onlyWhenLoaded) && !pageLoaded) {
            return;
        }
        evaluateJavascript(script, null);
    }

    public WebView getRawWebView() {
        return this;
    }

    /**
     * The callback is cleared before loading stops, so later load events do not reach it; the view
     * must not be used after destroy.
     */
    public void close() {
        loadCallback = null;
        pageLoaded = false;
        stopLoading();
        destroy();
    }
}
