/*
 * Holds the string keys grouped under UrlKeys, each produced by StringDecoder when the interface
 * is initialized.
 */
package com.syvetor.basis.constants;

import com.syvetor.vipgift.StringDecoder;

public class ConfigKeys {
    public interface UrlKeys {
        String keyPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySecondary = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
