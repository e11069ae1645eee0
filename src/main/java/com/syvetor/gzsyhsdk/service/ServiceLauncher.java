/*
 * Starts GZSyhService through the foreground-service call on Android 8 and later and through the
 * plain start before that; stop works the same on every version.
 */
package com.syvetor.gzsyhsdk.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 启动/停止 SDK 的前台服务
 */
public class ServiceLauncher {
    public static void start(Context context) {
        Intent intent = new Intent(context, GZSyhService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On this path the service must call startForeground soon after starting, which
                // its onStartCommand does on every start.
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (RuntimeException ignored) {
            // 后台时系统不许启动前台服务：等下次回到前台（KeepAliveManager.attach）再启动
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, GZSyhService.class));
    }
}
