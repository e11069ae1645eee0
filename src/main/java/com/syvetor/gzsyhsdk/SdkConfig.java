package com.syvetor.gzsyhsdk;

import com.syvetor.vipgift.StringDecoder;

public final class SdkConfig
{
    public static final boolean debugEnabled = false;
    public static final int versionCode = 1070102;

    public static final String secretKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secretIv = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String salt = StringDecoder.decode(new byte[]{}, new byte[]{});


}
