/*
 * Measures soft keyboard height as the gap between the tallest decor bottom recorded and the
 * bottom of a window's visible display frame. Changes in that height are reported through global
 * layout listeners. Two static fields are shared by every window: maxDecorBottom is fixed on the
 * first measurement, and baselineOffset holds the last reading too small to be a keyboard, which
 * larger readings then subtract. A listener added through addLayoutListener is stored as a tag on
 * the content view, so removeLayoutListener can find it again.
 */
package com.syvetor.web.keyboard;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;

public final class SoftInputUtils {
    /**
     * Key of the view tag under which the layout listener is kept on the content view.
     */
    private static final int keyTag = -8;

    /**
     * The inset left over when no keyboard is shown; it starts at 0 and is subtracted from larger
     * readings.
     */
    private static int baselineOffset;
    /**
     * Set only by a call that finds it still 0, then reused by every later call and never lowered.
     */
    private static int maxDecorBottom;

    private SoftInputUtils() {
        // Throws so that the class cannot be instantiated, even through reflection.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Get the keyboard height
     *
     * @param window Window
     * @return the calculated keyboard height
     */
    public static int getKeyboardHeight(@NonNull final Window window) {
        View decorView = window.getDecorView();

        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);

        if (maxDecorBottom == 0) {
            maxDecorBottom = Math.max(decorView.getBottom(), rect.bottom);
        }

        int keyboardHeight = maxDecorBottom - rect.bottom;
        // Readings up to the sum of the two system dimensions count as no keyboard. For example,
        // with maxDecorBottom 2400, a rect.bottom of 2270 gives 130; if the threshold is 200, this
        // returns 0 and sets baselineOffset to 130. A later rect.bottom of 1500 gives 900, and 770
        // is returned.
        if (keyboardHeight <= getSystemDimension() + getOptionalSystemDimension()) {
            baselineOffset = keyboardHeight;
            return 0;
        } else {
            return keyboardHeight - baselineOffset;
        }
    }

    /**
     * Determine if the keyboard is visible
     *
     * @param activity Activity
     * @return true if visible, false otherwise.
     */
    public static boolean isKeyboardShowing(@NonNull final Activity activity) {
        // Measuring also updates the shared baselineOffset as a side effect.
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    /**
     * Remove soft input change listener.
     *
     * @param window Window
     */
    public static void removeLayoutListener(@NonNull final Window window) {
        View contentView = window.findViewById(android.R.id.content);

        if (contentView == null) {
            return;
        }

        Object listener = contentView.getTag(keyTag);
        // removeOnGlobalLayoutListener exists only from API 16 on, hence the version check; the
        // tag itself stays on the view.
        if (listener instanceof ViewTreeObserver.OnGlobalLayoutListener && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
        }
    }

    public static void addActivityLayoutListener(@NonNull final Activity activity, @NonNull final OnKeyboardHeightListener listener) {
        addLayoutListener(activity.getWindow(), listener);
    }

    /**
     * @param window Window
     * @param listener A callback to receive keyboard height changes.
     */
    public static void addLayoutListener(@NonNull final Window window, @NonNull final OnKeyboardHeightListener listener) {
        // The no-limits flag is cleared first, so the window is laid out within the normal limits
        // before any height is measured.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        FrameLayout contentView = window.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update the last height it saw; starting
        // from the current height means a callback fires only on a change after registration.
        final int[] keyboardHeight = {getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int newKeyboardHeight = getKeyboardHeight(window);
                        if (keyboardHeight[0] != newKeyboardHeight) {
                            listener.onKeyboardHeightChanged(newKeyboardHeight);
                            keyboardHeight[0] = newKeyboardHeight;
                        }
                    }
                };

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // Calling this twice replaces the tag, so removeLayoutListener then finds only the latest
        // listener while the earlier one stays registered.
        contentView.setTag(keyTag, globalLayoutListener);
    }

    /**
     * Looks up a dimension resource by name, 0 if it does not exist.
     *
     * @return int
     */
    private static int getOptionalSystemDimension() {
        Resources resources = Utils.getApp()
                .getResources();
        int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when no resource matches; in that case this adds nothing to the
        // threshold.
        if (identifier != 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }
    /**
     * Looks up a dimension resource by name.
     *
     * @return int
     */
    private static int getSystemDimension() {
        Resources resources = Utils.getApp()
                .getResources();
        int resourceId =
                resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The resource must exist, because the identifier goes to getDimensionPixelSize without
        // the zero check made above.
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * The callback of the keyboard
     */
    public interface OnKeyboardHeightListener {
        /**
         * Receives the baseline-adjusted height in pixels, or 0 when the keyboard is judged
         * hidden; it is called only when the value differs from the previous one.
         */
        void onKeyboardHeightChanged(int height);
    }
}
