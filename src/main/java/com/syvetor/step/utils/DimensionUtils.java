/*
 * Converts dimension resources to pixels through the application context, either with the
 * platform's own size rounding or by rounding the float to the nearest integer.
 */
package com.syvetor.step.utils;

import com.syvetor.basis.utils.AppContext;

public class DimensionUtils {

    public static int getDimensionPixelSize(int dimenId) {
        return AppContext.getContext().getResources().getDimensionPixelSize(dimenId);
    }

    public static int dimenToPx(int dimenId) {
        return Math.round(AppContext.getContext().getResources().getDimension(dimenId));
    }
}
