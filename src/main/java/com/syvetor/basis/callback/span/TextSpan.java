/*
 * Draws its text at a set size inside a rounded background that is filled, stroked or
 * gradient-filled, followed by an empty gap. The Builder takes the background height and its
 * setters write the span's fields; among the three background setters the last call wins, since
 * each one overwrites bgMode. getSize measures the text at the span's size and restores the paint.
 * draw paints the background first, then the text centred vertically in it.
 */
package com.syvetor.basis.callback.span;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 文字
 */
public class TextSpan extends ReplacementSpan {

    private final int modeFill = 1;
    private final int modeStroke = 2;
    private final int modeGradient = 3;

    /**
     * The background defaults to a white fill until a background setter runs.
     */
    private int bgMode = modeFill;

    private int bgColor = Color.WHITE;

    private int gradientStartColor = Color.WHITE;
    private int gradientEndColor = Color.WHITE;

    private float strokeWidth = 0;

    private RectF bgRect = new RectF();


    private void setStrokeBackground(int color, float width) {
        bgColor = color;
        strokeWidth = width;
        bgMode = modeStroke;
    }

    private void setFillBackground(int color) {
        bgColor = color;
        bgMode = modeFill;
    }

    private void setGradientBackground(int startColor, int endColor) {
        gradientStartColor = startColor;
        gradientEndColor = endColor;
        bgMode = modeGradient;
    }


    /**
     * The caller's paint colour is saved here and set back at the end.
     */
    @Override public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float startX, int top, int y, int bottom, @NonNull Paint paint) {
        int color = paint.getColor();
        switch (bgMode) {
            case modeStroke:
                paint.setColor(bgColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                break;
            case modeGradient:
                // The gradient runs horizontally across getSize minus the gap, which equals text
                // width plus both paddings, e.g. text 50, padding 6 and gap 10 give 72 - 10 = 62;
                // vertically it spans the line's top to bottom.
                Shader shader = new LinearGradient(startX, top, startX + getSize(paint, text, start, end, null) - intervalWidth, bottom, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                paint.setStyle(Paint.Style.FILL);
                break;
            case modeFill:
            default:
                paint.setColor(bgColor);
                paint.setStyle(Paint.Style.FILL);
                break;
        }
        paint.setTextSize(textSize);
        int width = (int) paint.measureText(text, start, end);
        // The background is text width plus padding on both sides, and its height is the span's
        // own height, offset down by bgMarginTop.
        bgRect.set(startX, top + bgMarginTop, startX + width + textPadding * 2, top + bgMarginTop + height);
        canvas.drawRoundRect(bgRect, bgRadius, bgRadius, paint);
        // The shader is cleared so the text is drawn in textColor rather than the gradient.
        paint.setShader(null);
        paint.setColor(textColor);
        //绘制文字
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.1f);
        // Centres the text in the background box: with top 0, margin 2, height 30, ascent -22 and
        // descent 6, the baseline is 2 + 15 + 8 = 25; height/2 is integer division.
        float baseLine = top + bgMarginTop + height / 2 - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, start, end, startX + textPadding, baseLine, paint);
        //恢复画笔的颜色
        paint.setColor(color);
    }

    /**
     * Measures with textSize, then restores the paint's size so layout measurement leaves it
     * unchanged; fm is not touched.
     */
    @Override public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        float oldTextSize = paint.getTextSize();
        paint.setTextSize(textSize);
        int width = (int) paint.measureText(text, start, end);
        int totalWidth = width + textPadding * 2 + intervalWidth;
        paint.setTextSize(oldTextSize);
        return totalWidth;
    }

    private int textColor = Color.WHITE;

    private int textSize;

    private int height;

    private int bgRadius;

    private int textPadding;

    private int bgMarginTop = 0;

    private int intervalWidth;

    public static class Builder {
        private TextSpan span;

        private Builder(TextSpan sp) {
            span = sp;
        }

        public Builder setTextSize(@IntRange(from = 0) int textSize) {
            span.textSize = textSize;
            return this;
        }

        public TextSpan getSpan() {
            return span;
        }

        public Builder setTextPadding(@IntRange(from = 0) int padding) {
            span.textPadding = padding;
            return this;
        }

        public Builder setTextColor(@ColorInt int color) {
            span.textColor = color;
            return this;
        }

        public Builder setBgMarginTop(@IntRange(from = 0) int margin) {
            span.bgMarginTop = margin;
            return this;
        }

        public Builder setIntervalWidth(@IntRange(from = 0) int width) {
            span.intervalWidth = width;
            return this;
        }

        public Builder setGradientColors(@ColorInt int startColor, @ColorInt int endColor) {
            span.setGradientBackground(startColor, endColor);
            return this;
        }

        public Builder setStrokeBackground(@ColorInt int color, @FloatRange(from = 0.0) float width) {
            span.setStrokeBackground(color, width);
            return this;
        }

        public Builder setBgRadius(@IntRange(from = 0) int radius) {
            span.bgRadius = radius;
            return this;
        }

        public Builder setFillBackground(@ColorInt int color) {
            span.setFillBackground(color);
            return this;
        }

        /**
         * Height is the only required value; textSize stays 0 unless setTextSize is called.
         */
        public Builder(@IntRange(from = 0) int height) {
            this(new TextSpan());
            span.height = height;
        }
    }
}
