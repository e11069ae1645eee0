// Stand-in for Lottie LottieDrawable: runs a ValueAnimator over the composition's play time and draws a plain placeholder shape in its bounds.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Draws a fixed blue rounded frame with a white dot that grows with progress, instead of Lottie's
 * rendered layers. The merge-paths setting has no effect here.
 */
public class LottieDrawable extends Drawable implements Animatable {

    public static final int INFINITE = ValueAnimator.INFINITE;

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LottieComposition composition;
    private boolean mergePaths;

    public LottieDrawable() {
        animator.addUpdateListener(a -> invalidateSelf());
    }

    /** Kept, no effect on the placeholder. */
    public void enableMergePathsForKitKatAndAbove(boolean enable) {
        mergePaths = enable;
    }

    /** False when it is null or already set. */
    public boolean setComposition(LottieComposition composition) {
        if (composition == null || this.composition == composition) return false;
        this.composition = composition;
        animator.setDuration((long) composition.getDuration());
        invalidateSelf();
        return true;
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    public void clearComposition() {
        animator.cancel();
        composition = null;
        invalidateSelf();
    }

    @Override
    public void start() {
        // Without a composition, a start is dropped, where Lottie queues it to run once a
        // composition is set.
        if (composition != null) animator.start();
    }

    @Override
    public void stop() {
        animator.end();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    /** A rounded frame with a dot that grows with the progress, both inside the bounds; nothing without a composition. */
    @Override
    public void draw(Canvas canvas) {
        if (composition == null) return;
        Rect b = getBounds();
        int alpha = paint.getAlpha();
        paint.setColor(Color.rgb(0x42, 0x85, 0xF4));
        paint.setAlpha(alpha);
        canvas.drawRoundRect(new RectF(b), b.width() / 8f, b.width() / 8f, paint);
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        Object value = animator.getAnimatedValue();
        float progress = value instanceof Float ? (Float) value : 0f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 4f * (0.5f + progress / 2), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
