/*
 * Declares three string parameter keys as interface constants, each produced by StringDecoder once
 * when the interface is first initialized.
 */
package com.syvetor.basis.constants;

import com.syvetor.vipgift.StringDecoder;

public interface ParamKeys {
    String paramKeyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyThree = StringDecoder.decode(new byte[]{}, new byte[]{});

}
