/*
 * Reads channel data embedded in the app's own installed APK, locating the file through
 * ApplicationInfo.sourceDir and handing it to ChannelReader. readChannelInfo backs the
 * channel-name getters and readChannelMap backs the metadata lookup, and both return null when the
 * APK path cannot be obtained. The class is a static utility with a private constructor.
 */
package com.syvetor.basis.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;

import java.io.File;
import java.util.Map;

public final class ApkChannelReader {

    private ApkChannelReader() {
    }

    @Nullable
    public static String getMetaValue(@NonNull final Context context, @NonNull final String metaKey) {
        final Map<String, String> metaMap = readChannelMap(context);
        // Null when the path or map is unavailable, and also when the key is absent from the map.
        return metaMap == null ? null : metaMap.get(metaKey);
    }

    @Nullable
    public static String getChannelOrDefault(@NonNull final Context context, @NonNull final String defaultChannel) {
        final ChannelInfo channelInfo = readChannelInfo(context);
        // A null ChannelInfo yields defaultChannel; otherwise the stored channel is returned as
        // is, even if null.
        return channelInfo == null ? defaultChannel : channelInfo.getChannel();
    }

    @Nullable
    public static String getChannel(@NonNull final Context context) {
        // A null default means callers get null when no channel info is found.
        return getChannelOrDefault(context, null);
    }

    @Nullable
    public static Map<String, String> readChannelMap(@NonNull final Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.getMap(new File(apkPath));
    }

    @Nullable
    public static ChannelInfo readChannelInfo(@NonNull final Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.get(new File(apkPath));
    }

    @Nullable
    private static String getApkPath(@NonNull final Context context) {

        // Any Throwable raised while reading the application info is swallowed and turned into a
        // null path, so callers never see an exception from this step.
        try {
            ApplicationInfo info = context.getApplicationInfo();
            if (info == null){
                return null;
            }
            return info.sourceDir;
        } catch (Throwable e) {
        }

        return null;
    }
}
