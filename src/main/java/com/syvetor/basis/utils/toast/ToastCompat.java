/*
 * Uses reflection to reach an internal object held by a Toast and the Handler stored inside it. It
 * then swaps that Handler for a HandlerDelegate, so exceptions raised while the toast handles
 * messages are caught.
 */
package com.syvetor.basis.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast whose internal handler can be wrapped so that exceptions are caught
 */

public class ToastCompat extends Toast {

    private static Field tnField;
    private static Field handlerField;

    static {
        // Lookup failures are swallowed and leave any unresolved field null; hookHandler then
        // throws, catches and prints.
        try {
            tnField =
                    Toast.class.getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public ToastCompat(Context context) {
        super(context);
    }

    public static void hookHandler(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler handler = (Handler) handlerField.get(tn);
            // The original handler is kept inside the wrapper, so messages still reach it.
            handlerField.set(tn, new HandlerDelegate(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
