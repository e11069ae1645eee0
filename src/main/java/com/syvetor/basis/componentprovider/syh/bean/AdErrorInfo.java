/*
 * ErrorInfo subtype for show failures; it adds only its constructor.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 广告展示失败的信息
 */
public class AdErrorInfo extends ErrorInfo {
    public AdErrorInfo(int code, String message) {
        super(code, message);
    }
}
