/*
 * Session id, session token and user id of the SDK user, each a plain nullable string.
 * EmptySyhService hands out a new instance with all three left null.
 */
package com.syvetor.basis.componentprovider.syh.bean;

public class UserInfo {
    private String sessionId;
    private String sessionToken;
    private String userId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
