/*
 * Resolves the channel once and caches it in a static field, preferring the APK value and
 * swallowing any error from reading it.
 */
package com.syvetor.basis.utils.channel;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.basis.channel.ApkChannelReader;
import com.syvetor.basis.config.AppConfig;

/** The app's distribution channel: from the APK's channel block, else the app's configured channel. */
public final class ChannelUtils {
    private static String channel;

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        // An empty result is not cached, so a later call retries both sources.
        if (TextUtils.isEmpty(channel)) {
            String fromApk = null;
            try {
                fromApk = ApkChannelReader.getChannel(context);
            } catch (Exception ignored) {
            }
            // Stays null if AppConfig is not yet set.
            channel = !TextUtils.isEmpty(fromApk) ? fromApk
                    : AppConfig.get() != null ? AppConfig.get().getChannelName() : null;
        }
        return channel;
    }
}
