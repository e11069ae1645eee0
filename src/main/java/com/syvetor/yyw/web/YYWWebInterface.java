/*
 * JS bridge object for pages in YYWOverallWebView. call hands the request to the current static
 * eventHandler and returns the result by evaluating window.yywOnResult on the main thread.
 * setTouchAreas parses a JSON array into DisableTouchAreaBean entries for the view.
 */
package com.syvetor.yyw.web;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.ThreadUtils.TaskExecutor;
import com.syvetor.yyw.bean.DisableTouchAreaBean;

import org.json.JSONObject;

/**
 * YYWOverallWebView 里网页的 JS 接口（window.yywBridge）
 */
public class YYWWebInterface {
    public static final String NAME = "yywBridge";

    /** 处理网页调用的业务方 */
    public static WebEventHandler eventHandler = new YYWWebEventHandler();

    /** 网页调用的结果，交回网页的 window.yywOnResult */
    public interface Callback {
        void onResult(String result);
    }

    private final YYWOverallWebView view;

    public YYWWebInterface(YYWOverallWebView view) {
        this.view = view;
    }

    @JavascriptInterface
    public void call(String request) {
        WebEventHandler handler = eventHandler;
        if (handler == null) {
            return;
        }
        // JSONObject.quote escapes the result into a JS string literal; a null result becomes an
        // empty string literal.
        handler.handleWebCall(request, false, result -> TaskExecutor.postToMain(() -> view.getWebView().evaluateJavascript(
                "window.yywOnResult && window.yywOnResult(" + JSONObject.quote(result) + ")", null)));
    }

    @JavascriptInterface
    public void setTouchAreas(String areas) {
        view.setDisableTouchAreas(JSON.parseArray(areas, DisableTouchAreaBean.class));
    }
}
