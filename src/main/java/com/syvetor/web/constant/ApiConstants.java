/*
 * Holds one key string, computed once by StringCipher when Keys is initialized.
 */
package com.syvetor.web.constant;

import com.syvetor.vipgift.StringCipher;

public interface ApiConstants {
    interface Keys {
        String KEY = StringCipher.decrypt(new byte[]{}, new byte[]{});
    }
}
