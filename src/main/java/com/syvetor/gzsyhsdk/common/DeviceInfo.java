/*
 * Collects device and environment facts: the Android ID, first install time, HTTP and WebView user
 * agents, and checks for root, adb, developer mode, active audio recording, the manufacturer and
 * network interface names. Setting names, service names and compared values come from
 * StringDecoder. The Android ID and install time are cached in static fields after the first
 * successful read. The agents are filled in asynchronously by initUserAgent, so their getters
 * return null until that background task has run. Most checks swallow their exceptions and return
 * a fixed fallback.
 */
package com.syvetor.gzsyhsdk.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.DeviceUtils;
import com.syvetor.basis.utils.device.DeviceCheckUtils;
import com.syvetor.basis.utils.thread.TaskExecutor;
import com.syvetor.gzsyhsdk.SdkConfig;
import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceInfo {
    /**
     * Null means the ID has not been read yet; a null result from Settings leaves it null, so the
     * next call reads it again.
     */
    private static String androidIdCache = null;
    /**
     * Zero means unread; a failed lookup stores 0, so the next call retries.
     */
    private static long firstInstallTimeCache = 0L;
    private static String httpAgent;
    private static String userAgent;
    private static boolean initialized = false;

    /**
     * Active recordings can only be queried from API 24 (N) on; older devices and any exception
     * report false.
     */
    public static boolean isAudioRecording(Context context) {
        boolean ret = false;
        try {
            AudioManager am = (AudioManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                List<AudioRecordingConfiguration> list = am.getActiveRecordingConfigurations();
                ret = !list.isEmpty();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public static String getAndroidId(Context context) {
        // The cache is checked before the restriction flag, so an ID read before restriction was
        // enabled is still returned.
        if (androidIdCache != null) {
            return androidIdCache;
        }

        if (SdkConfig.getInstance().isDeviceIdRestricted()) {
            // A restricted ID returns "" without caching, so lifting the restriction later takes
            // effect.
            return "";
        }

        String id = null;
        // A null context yields null and leaves the cache untouched.
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            androidIdCache = id;
        }

        return id;
    }


    public static boolean isAdbEnabled(Context context) {
        try {
            // The setting defaults to 0 when absent, and any Throwable, including a null context,
            // counts as disabled.
            return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        } catch (Throwable e) {
            return false;
        }
    }


    public static boolean isDevModeEnabled(Context context) {
        try {
            // Same pattern as isAdbEnabled with a different decoded setting name: absent means 0
            // and errors mean false.
            return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        } catch (Throwable e) {
            return false;
        }
    }

    public static long getFirstInstallTime(Context context) {
        if (firstInstallTimeCache > 0L) {
            return firstInstallTimeCache;
        }

        PackageManager pm = context.getPackageManager();
        long time = 0;
        try {
            // Flags 0 request no extra package data; firstInstallTime is epoch milliseconds.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            time = pi.firstInstallTime;
        } catch (Exception e) {
        }
        firstInstallTimeCache = time;
        return time;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static String getHttpAgent() {
        return httpAgent;
    }

    public static boolean isDeviceRooted() {
        try {
            return DeviceUtils.isDeviceRooted();
        } catch (Throwable e) {
            // Any failure in the root check is reported as rooted, not as clean.
            return true;
        }
    }

    public static boolean isSpecialDevice(Context context) {
        return DeviceCheckUtils.isSpecialDevice(context);
    }


    public static boolean isManufacturerMatch() {
        String manufacturerVal = Build.MANUFACTURER;
        if (manufacturerVal == null) {
            // A null manufacturer is replaced by a decoded fallback before the comparison;
            // otherwise surrounding whitespace is trimmed.
            manufacturerVal = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            manufacturerVal = manufacturerVal.trim();
        }

        // Case-insensitive match against a decoded manufacturer name.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturerVal)) {
            return true;
        }
        return false;
    }

    public static boolean isManufacturerCheck() {
        String manufacturerVal = Build.MANUFACTURER;
        if (manufacturerVal == null) {
            manufacturerVal = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            manufacturerVal = manufacturerVal.trim();
        }

        // Same flow as isManufacturerMatch, compared against its own decoded name.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturerVal)) {
            return true;
        }
        return false;
    }

    /**
     * Starts a background read of the HTTP agent system property and the WebView default user
     * agent, and does nothing when it has already run.
     */
    public static void initUserAgent(final Context context) {
        if (initialized) {
            return;
        }
        if (null == userAgent && null == httpAgent) {
            TaskExecutor.execute(() -> {
                try {
                    httpAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    userAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable e) {
                }
            });
            // Set when the task is queued, not when it finishes. If the task throws, both agents
            // stay null and later calls do not retry.
            initialized = true;
        }
    }


    public static boolean hasSpecialNetworkInterface() {
        try {
            // Any Throwable, including a null enumeration from getNetworkInterfaces, is printed
            // and yields false.
            List<NetworkInterface> networks = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface network : networks) {
                // True when any interface name equals either of two decoded names exactly
                // (case-sensitive).
                if (network.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                        network.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

}
