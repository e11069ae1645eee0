/*
 * Holds the session key and session settings in volatile fields, so a value written on one thread
 * is seen by readers on others.
 */
package com.syvetor.gzsyhsdk.core;

import com.syvetor.gzsyhsdk.SdkConfig;

/**
 * 一次 SDK 会话：会话 key（AppLog 设备 id）与会话设置
 */
public class SessionState {
    private volatile String sessionKey;
    private volatile SdkConfig initParams;

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public SdkConfig getInitParams() {
        return initParams;
    }

    public void setInitParams(SdkConfig initParams) {
        this.initParams = initParams;
    }

    /** 延后的启动是否取 OAID：由会话设置决定 */
    public Boolean getOaidEnabled() {
        // False when settings were never set.
        return initParams != null && initParams.oaidEnabled;
    }
}
