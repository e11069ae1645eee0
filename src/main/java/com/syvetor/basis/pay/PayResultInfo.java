/*
 * Picks three fields out of a raw string map from a payment call and exposes them through getters
 * and toString.
 */
package com.syvetor.basis.pay;

import android.text.TextUtils;

import java.util.Map;

public class PayResultInfo {
    private String status;
    private String result;
    private String detail;

    /**
     * A null map leaves status, result and detail all null. Each key is compared with
     * TextUtils.equals against three decrypted names in order; a key that matches none of them is
     * skipped, and a field whose key is absent stays null.
     */
    public PayResultInfo(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.equals(key, com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                status = value;
            } else if (TextUtils.equals(key, com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                result = value;
            } else if (TextUtils.equals(key, com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                detail = value;
            }
        }
    }

    public String getDetail() {
        return detail;
    }

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Fields that were never set appear as the text null, because string concatenation turns a
        // null reference into that word.
        return com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + status + com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + detail + com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + result + com.syvetor.vipgift.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    }

}
