package com.thanosfisherman.wifiutils.ILiIl1li1

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi

object l1IIilllIiLi_2 {

    @RequiresApi(Build.VERSION_CODES.Q)
    fun IIIiLLLLll(): Intent {
        return Intent(Settings.Panel.ACTION_WIFI)
    }
    @SuppressLint("AnnotateVersionCheck")
    fun llLillil1(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
