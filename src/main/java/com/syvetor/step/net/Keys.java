/*
 * Holds one key string, decrypted once when the interface is initialized.
 */
package com.syvetor.step.net;

import com.syvetor.vipgift.StringDecryptor;

public interface Keys {
    String KEY_STRING = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
}
