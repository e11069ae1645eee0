/*
 * handleWebCall builds one CompletionHandler, then finds the target with getMethod, so only public
 * methods match. Any parse, lookup or invocation exception, including one thrown inside the called
 * method, ends in complete(), and the page callback receives null. Results reach the callback as
 * String.valueOf of the value, so 42 becomes "42". Progress goes to whichever listener
 * setPageListener stored last.
 */
package com.syvetor.yyw.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.callback.ProgressListener;

import wendu.dsbridge.CompletionHandler;

/**
 * 网页调用 {"method":…, "data":…} 交给网页业务服务（/web_business/service/main）的 JS 接口对象：
 * 按 dsbridge 的约定找同名方法 (Object, CompletionHandler)，结果交回网页，进度交给页面监听
 */
public class YYWWebEventHandler extends WebEventHandler {
    private ProgressListener pageListener;

    @Override
    public void setPageListener(ProgressListener progressListener) {
        pageListener = progressListener;
    }

    @Override
    public void handleWebCall(String request, boolean flag, YYWWebInterface.Callback callback) {
        CompletionHandler<Object> handler = new CompletionHandler<Object>() {
            @Override
            public void complete(Object retValue) {
                // With no callback the result is dropped, but the target method still runs.
                if (callback != null) {
                    callback.onResult(retValue == null ? null : String.valueOf(retValue));
                }
            }

            @Override
            public void complete() {
                complete(null);
            }

            @Override
            public void setProgressData(Object value) {
                if (pageListener != null) {
                    pageListener.setProgressData(String.valueOf(value));
                }
            }
        };
        try {
            JSONObject call = JSON.parseObject(request);
            Object target = ComponentManager.Companion.getInstance().getWebBusinessService().getWebInterface();
            target.getClass().getMethod(call.getString("method"), Object.class, CompletionHandler.class)
                    .invoke(target, call.get("data"), handler);
        } catch (Exception e) {
            // 没有网页业务服务，或它的 JS 接口没有这个方法
            handler.complete();
        }
    }
}
