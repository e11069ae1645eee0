// Stand-in for Tencent Bugly CrashReport: keeps what it is given (app id, strategy, reported exceptions) instead of uploading it.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Nothing is uploaded here, unlike Bugly: the app id and strategy are only stored, and a crash
 * goes to the strategy's callback and then to the earlier default handler.
 */
public final class CrashReport {

    private static String sAppId;
    private static boolean sInstalled;
    private static UserStrategy sStrategy;
    private static final List<Throwable> CAUGHT = new ArrayList<>();

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        sAppId = appId;
        sStrategy = strategy;
        if (sInstalled) return;
        sInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            // hands the crash to the app's callback, then to the handler that was there before
            CrashHandleCallback callback = sStrategy == null ? null : sStrategy.getCrashHandleCallback();
            if (callback != null) {
                callback.onCrashHandleStart(CrashHandleCallback.CRASHTYPE_JAVA_CRASH, e.getClass().getName(), e.getMessage(), android.util.Log.getStackTraceString(e));
            }
            if (previous != null) previous.uncaughtException(thread, e);
        });
    }

    public static String getAppId() {
        return sAppId;
    }

    public static UserStrategy getUserStrategy() {
        return sStrategy;
    }

    /** Exceptions handed to postCatchedException, oldest first. */
    public static synchronized List<Throwable> getCaughtExceptions() {
        return new ArrayList<>(CAUGHT);
    }

    public static synchronized void postCatchedException(Throwable throwable) {
        // This stub only keeps the exception in memory, whereas Bugly's postCatchedException
        // reports it to the Bugly service.
        CAUGHT.add(throwable);
    }

    public static void testJavaCrash() {
        throw new RuntimeException("This Crash create for Test! You can go to Bugly see more detail!");
    }

    /** No native library here: reported as a Java crash. */
    public static void testNativeCrash() {
        // Bugly raises a native crash here; this stub throws the same Java RuntimeException as
        // testJavaCrash.
        testJavaCrash();
    }

    /** Blocks the calling thread, as an ANR test does. */
    public static void testANRCrash() {
        try {
            Thread.sleep(20000);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    public static class UserStrategy {

        private boolean uploadProcess = true;
        private String deviceId;
        private String deviceModel;
        private String appChannel;
        private String appVersion;
        private String appPackageName;
        private CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) { this.uploadProcess = uploadProcess; }
        public boolean isUploadProcess() { return uploadProcess; }
        public void setDeviceID(String deviceId) { this.deviceId = deviceId; }
        public String getDeviceID() { return deviceId; }
        public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
        public String getDeviceModel() { return deviceModel; }
        public void setAppChannel(String appChannel) { this.appChannel = appChannel; }
        public String getAppChannel() { return appChannel; }
        public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
        public String getAppVersion() { return appVersion; }
        public void setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; }
        public String getAppPackageName() { return appPackageName; }
        public void setCrashHandleCallback(CrashHandleCallback callback) { this.crashHandleCallback = callback; }
        public CrashHandleCallback getCrashHandleCallback() { return crashHandleCallback; }
    }

    public abstract static class CrashHandleCallback {

        public static final int CRASHTYPE_JAVA_CRASH = 0;

        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }
}
