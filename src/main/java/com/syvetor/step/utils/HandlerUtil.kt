package com.syvetor.step.utils

import android.os.Handler
import android.os.Looper

class HandlerUtil {

    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    companion object {
        @JvmStatic
        val instance: HandlerUtil = Holder.holder

        // Holds the single instance created when the holder class is initialized
        private object Holder {
            val holder = HandlerUtil()
        }
    }
}
