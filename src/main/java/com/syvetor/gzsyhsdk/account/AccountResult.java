/*
 * Immutable result of an account request; AccountManager sends 200 with a user id, or 408 or 500
 * with a null user id.
 */
package com.syvetor.gzsyhsdk.account;

/**
 * 账号请求的结果；code 200 为成功
 */
public class AccountResult {
    public final int code;
    public final String userId;
    public final String extra;
    private final boolean newUser;

    public AccountResult(int code, String userId, boolean newUser, String extra) {
        this.code = code;
        this.userId = userId;
        this.newUser = newUser;
        this.extra = extra;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
