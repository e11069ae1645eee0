/*
 * Reads the debug eCPM from app settings, empty when none was saved; ADebugModel writes it under
 * KEY_DEBUG_ECPM.
 */
package com.syvetor.main.debug;

import com.syvetor.basis.utils.AppSettings;

/**
 * 调试时手填的信息：假的 ecpm（空为不用）
 */
public class InformationEdit {
    public static final String KEY_DEBUG_ECPM = "debug_ecpm";

    public static String getDebugEcpm() {
        return AppSettings.getInstance().getString(KEY_DEBUG_ECPM, "");
    }
}
