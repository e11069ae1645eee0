/*
 * Declares ten string preference keys, each produced by StringDecoder when the interface is first
 * initialized, so every class that reads them sees the same values.
 */
package com.syvetor.basis.constants;

import com.syvetor.vipgift.StringDecoder;

public interface PrefKeys {
    /**
     * These values are computed at runtime rather than being compile-time literals, so they cannot
     * serve as switch case labels and are not inlined into callers.
     */
    String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String key10 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
