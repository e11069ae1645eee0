/*
 * Account request result that adds a user id, a new-user flag and an extra string to SyhResult.
 * EmptySyhService returns a fresh instance, with userId and extra null and newUser false.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * SDK 账号请求的结果
 */
public class AccountInfo extends SyhResult {
    private String userId;
    private boolean newUser;
    private String extra;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
