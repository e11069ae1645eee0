/*
 * Sets up and drives Tencent Bugly crash reporting. initCrashReport builds a
 * CrashReport.UserStrategy from the caller's device and version data. Through getProcessName, it
 * limits uploads to the process whose name matches the package. It routes crash callbacks to the
 * caller, then starts the SDK with an app id read from manifest meta-data. The other static
 * methods pass straight through to CrashReport to raise test crashes or report caught exceptions.
 */
package com.syvetor.bugly;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

/**
 * 腾讯bugly相关配置
 */

public class BuglyHelper {
    /**
     * Returns the installed version name. It returns null when the package manager yields no info,
     * and an empty string when the package cannot be found.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return null;
            }
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public interface CrashCallback {
        Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                             String message, String stackTrace);
    }

    public static void initCrashReport(Context context, String channel,
                                       String deviceId, String model, String versionName,
                                       String versionCode, boolean isDebug, final CrashCallback callback) {
        try {
            String packageName = context.getPackageName();
            String processName = getProcessName(android.os.Process.myPid());
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // 只在主进程上报
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            strategy.setDeviceID(deviceId);
            strategy.setDeviceModel(model);
            strategy.setAppChannel(channel);
            strategy.setAppVersion(String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), versionName, versionCode));
            strategy.setAppPackageName(packageName);
            // The caller's callback is invoked without a null check, so a non-null CrashCallback
            // is required. synchronized keeps concurrent crash threads from entering it at once.
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType,
                                                                           String errorType, String errorMessage, String errorStack) {
                    return callback.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
                }
            });
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle or any other failure lands in the catch below, which only
            // prints the trace and leaves the SDK uninitialized.
            CrashReport.initCrashReport(context, applicationInfo.metaData.getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), isDebug, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crash Report
     */
    public static void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    public static void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }

    public static void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    public static void reportException(Throwable e) {
        CrashReport.postCatchedException(e);
    }


    /**
     * Reads the first line of a file whose path is built around the pid and returns it trimmed. An
     * empty file gives null from readLine, and any error gives null after printing the trace.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
