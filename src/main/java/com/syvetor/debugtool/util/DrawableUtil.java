/*
 * Builds a rounded-rectangle GradientDrawable with one radius for every corner. It is either
 * filled with the color or drawn as an outline in that color.
 */
package com.syvetor.debugtool.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtil {
    public static GradientDrawable createRoundRectDrawable(int radius, int color, boolean filled, int strokeWidth) {
        // Eight values: an x and a y radius for each of the four corners.
        float[] outerRadii = {radius, radius, radius, radius, radius, radius, radius, radius};

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(outerRadii);
        drawable.setColor(filled ? color : Color.TRANSPARENT);
        drawable.setStroke(filled ? 0 : strokeWidth, color);
        return drawable;
    }
}
