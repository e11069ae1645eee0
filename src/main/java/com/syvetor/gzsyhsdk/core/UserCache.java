/*
 * Keeps user and session identifiers in memory only, in volatile fields, so a value set on one
 * thread is visible on others.
 */
package com.syvetor.gzsyhsdk.core;

/**
 * 内存里的会话 id、会话 token 与用户 id
 */
public class UserCache {
    private volatile String sessionId;
    private volatile String sessionToken;
    private volatile String userId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
