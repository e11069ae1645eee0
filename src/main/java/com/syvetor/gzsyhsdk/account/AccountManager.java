/*
 * Keeps one account whose user id is the device id and answers requests once the device-id status
 * is known. setDidStatus stores the status, creates the account from fetchDid on success and
 * drains the queue. requestAccountInfo answers at once when a status is known; otherwise it queues
 * the callback with an optional timeout on the main thread. An answer carries the account with
 * code 200, code 500 when the status failed or no account exists, or code 408 when the wait times
 * out.
 */
package com.syvetor.gzsyhsdk.account;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.gzsyhsdk.core.GZSyhManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * 本机账号：账号即 AppLog 设备 id。设备 id 取到（did 状态 1）后账号就绪，取不到（状态 2）则请求失败；
 * 状态未定时请求排队等待。
 */
public class AccountManager {
    public static final int DID_OK = 1;
    public static final int DID_FAILED = 2;
    private static final AccountManager INSTANCE = new AccountManager();
    private final List<Consumer<AccountResult>> waiting = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile int didStatus;
    private volatile AccountResult account;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * The restored account has newUser false and counts as ready only after setDidStatus(DID_OK).
     */
    public void init() {
        if (account == null && !TextUtils.isEmpty(GZSyhManager.Companion.getInstance().getCachedUserId())) {
            account = new AccountResult(200, GZSyhManager.Companion.getInstance().getCachedUserId(), false, "");
        }
    }

    public boolean isReady() {
        return didStatus == DID_OK && account != null;
    }

    public AccountResult getAccountData() {
        return account;
    }

    public void setDidStatus(int status) {
        didStatus = status;
        // An account from init is kept, so fetchDid runs only when none exists, and that new
        // account is marked newUser.
        if (status == DID_OK && account == null) {
            String did = GZSyhManager.Companion.getInstance().fetchDid();
            GZSyhManager.Companion.getInstance().setUserId(did);
            account = new AccountResult(200, did, true, "");
        }
        // Each callback is removed before it is answered, so its timeout finds it gone; the
        // copy-on-write list allows removal while iterating.
        for (Consumer<AccountResult> callback : waiting) {
            waiting.remove(callback);
            answer(callback);
        }
    }

    /** @param timeoutMs 等待 did 状态的最长时间，-1 为一直等 */
    public void requestAccountInfo(int timeoutMs, Consumer<AccountResult> callback) {
        if (didStatus == 0) {
            waiting.add(callback);
            if (timeoutMs >= 0) {
                main.postDelayed(() -> {
                    // Answers 408 only if the callback is still queued, that is, if setDidStatus
                    // has not already taken it.
                    if (waiting.remove(callback)) callback.accept(new AccountResult(408, null, false, null));
                }, timeoutMs);
            }
            return;
        }
        answer(callback);
    }

    private void answer(Consumer<AccountResult> callback) {
        AccountResult result = account;
        callback.accept(didStatus == DID_OK && result != null ? result : new AccountResult(500, null, false, null));
    }
}
