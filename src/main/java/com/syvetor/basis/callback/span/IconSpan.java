/*
 * Draws a bitmap in place of its text, scaled to a fixed height with the width kept in proportion.
 * The Builder creates the span, decodes or takes the bitmap and computes the scaled width;
 * optional setters change the top margin and trailing gap, and getSpan returns the configured
 * span. getSize reports the icon width plus the gap, and draw stretches the whole bitmap into that
 * box.
 */
package com.syvetor.basis.callback.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 图标
 */
public class IconSpan extends ReplacementSpan {

    private Bitmap bitmap;

    private RectF drawRect = new RectF();
    private Rect srcRect = new Rect();

    private IconSpan() {
    }

    /**
     * The text and baseline are ignored; the icon's top sits at the line top plus bgMarginTop, and
     * the full bitmap is scaled into width by height pixels.
     */
    @Override public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        drawRect.set(x, top + bgMarginTop, x + width, top + bgMarginTop + height);
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(bitmap, srcRect, drawRect, paint);
    }

    /**
     * The gap after the icon is reserved but left empty; fm is not changed, so the span does not
     * alter line height.
     */
    @Override public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return width + intervalWidth;
    }



    private int width;

    private int height;

    private int bgMarginTop = 0;

    private int intervalWidth;

    public static class Builder {
        private IconSpan span;

        private Builder(IconSpan sp) {
            span = sp;
        }

        public IconSpan getSpan() {
            return span;
        }

        public Builder setIntervalWidth(@IntRange(from = 0) int width) {
            span.intervalWidth = width;
            return this;
        }

        public Builder setBgMarginTop(@IntRange(from = 0) int margin) {
            span.bgMarginTop = margin;
            return this;
        }

        /**
         * The source bitmap is decoded from the resource, and its aspect ratio sets the width.
         */
        public Builder(Context context, @DrawableRes int resId, @IntRange(from = 0) int height) {
            this(new IconSpan());
            span.bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            span.height = height;
            int bitmapWidth = span.bitmap.getWidth();
            int bitmapHeight = span.bitmap.getHeight();
            // Integer division truncates, e.g. a 100x30 bitmap at height 20 gives 2000/30 = 66; a
            // bitmap of height 0 throws ArithmeticException.
            span.width = bitmapWidth * height / bitmapHeight;
        }

        /**
         * The given bitmap is kept by reference and scaled the same way as in the resource
         * constructor.
         */
        public Builder(Bitmap bitmap, @IntRange(from = 0) int height) {
            this(new IconSpan());
            span.bitmap = bitmap;
            span.height = height;
            int bitmapWidth = span.bitmap.getWidth();
            int bitmapHeight = span.bitmap.getHeight();
            span.width = bitmapWidth * height / bitmapHeight;
        }
    }
}
