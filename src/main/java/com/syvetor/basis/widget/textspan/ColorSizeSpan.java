/*
 * Replaces a run of text with the same characters in a fixed color and size. Both getSize and draw
 * copy the host paint with those two values, so the measured width matches the drawn glyphs, while
 * line height stays set by the surrounding text.
 */
package com.syvetor.basis.widget.textspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 支持颜色+大小的span
 */

public class ColorSizeSpan extends ReplacementSpan {
    private int color;
    private float textSize;

    /**
     * The size value is passed unchanged to setTextSize.
     */
    public ColorSizeSpan(int color, float spValue) {
        this.color = color;
        this.textSize = spValue;
    }

    private TextPaint createTextPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(color);
        return textPaint;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        CharSequence textSlice = text.subSequence(start, end);
        Paint textPaint = createTextPaint(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Shifts the baseline so the text's middle (y plus half of ascent plus descent) lines up
        // with the line's middle (half of top plus bottom). Example: top 0, bottom 60, y 45,
        // ascent -30, descent 8 gives 34 minus 30, so the text is drawn at baseline 41.
        canvas.drawText(textSlice.toString(), x, y - ((fm.descent + y + y + fm.ascent) / 2 - (bottom + top) / 2), textPaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        CharSequence textSlice = text.subSequence(start, end);
        TextPaint textPaint = createTextPaint(paint);
        return (int) textPaint.measureText(textSlice.toString());
    }
}
