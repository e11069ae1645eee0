/*
 * Builds a fresh AccountInfo on each call from the Syh service fetched through ComponentManager,
 * so a service registered after this object is created is still used.
 */
package com.syvetor.basis.componentprovider.account;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.gzsyh.IGZSyhService;

/**
 * 账号取自广告 SDK 服务的账号与会话；新用户的账号创建时间记为首次读到它的时间
 */
public class SyhAccountProvider implements AccountProvider {
    private String newUserId;
    private long newUserSeenTime;

    @Override
    public AccountInfo getUserInfo() {
        IGZSyhService syh = ComponentManager.Companion.getInstance().getSyhService();
        com.syvetor.basis.componentprovider.syh.bean.AccountInfo account = syh.getAccountInfo();
        if (account == null || TextUtils.isEmpty(account.getUserId())) {
            return null;
        }
        AccountInfo info = new AccountInfo();
        info.userId = account.getUserId();
        info.accessToken = syh.getUserInfo().getSessionToken();
        // For a new user, the time is taken once per user id and then reused. For example,
        // repeated calls for user "a" give the same createTime, while a switch to "b" takes a new
        // time. For other users, createTime is not set here.
        if (account.isNewUser()) {
            if (!info.userId.equals(newUserId)) {
                newUserId = info.userId;
                newUserSeenTime = System.currentTimeMillis();
            }
            info.createTime = newUserSeenTime;
        }
        return info;
    }
}
