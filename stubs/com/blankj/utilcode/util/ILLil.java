// Stand-in for blankj utilcode (obfuscated ToastUtils): shows a short toast on the main thread.
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ILLil {

    private ILLil() {
    }

    /** showShort(text). */
    public static void lIlLLlIiLILI(CharSequence text) {
        ThreadUtils.runOnUiThread(() -> Toast.makeText(Utils.getApp(), text == null ? "null" : text, Toast.LENGTH_SHORT).show());
    }
}
