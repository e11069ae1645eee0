/*
 * Helpers for the system Wi-Fi settings panel, which exists from Android 10 (API 29). Check
 * isWifiPanelSupported before calling createWifiPanelIntent, which needs that level.
 */
package com.thanosfisherman.wifiutils.utils

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi

object WifiPanelUtils {

    @RequiresApi(Build.VERSION_CODES.Q)
    fun createWifiPanelIntent(): Intent {
        return Intent(Settings.Panel.ACTION_WIFI)
    }
    @SuppressLint("AnnotateVersionCheck")
    fun isWifiPanelSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
