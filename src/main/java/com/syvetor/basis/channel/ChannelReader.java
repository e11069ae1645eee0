package com.syvetor.basis.channel;

import com.meituan.android.walle.ChannelInfo;

import java.io.File;
import java.util.Map;

/** Reads the channel block that Walle writes into an APK's signing block. */
public final class ChannelReader {
    private ChannelReader() {
    }

    public static ChannelInfo get(File apkFile) {
        return com.meituan.android.walle.ChannelReader.get(apkFile);
    }

    public static Map<String, String> getMap(File apkFile) {
        return com.meituan.android.walle.ChannelReader.getMap(apkFile);
    }
}
