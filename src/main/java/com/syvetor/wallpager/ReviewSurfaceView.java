/*
 * Draws wallpaper frames in three layers: a background bitmap, a looping Lottie animation near the
 * bottom centre, and a step-count overlay. surfaceCreated starts a RenderThread and posts
 * restartRendering to it, which draws a first frame and starts the Lottie drawable. Each animation
 * tick then posts drawFrame back to that thread, so all drawing stays off the main thread.
 * drawFrame, restartRendering and surfaceDestroyed all lock on this view, so teardown waits for
 * any frame in progress before it drops the drawable. Frames are skipped while setVisible(false)
 * is in effect.
 */
package com.syvetor.wallpager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieComposition;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.step.R;
import com.syvetor.step.utils.DimensionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.wallpager.stepcount.StepCountDrawer;

/**
 * The wallpaper engine calls this class's surface methods directly. The constructor also registers
 * it as a callback on the view's own holder.
 */
public class ReviewSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * The holder drawFrame locks. surfaceCreated or setHolder replace it, which is how drawing
     * reaches the wallpaper surface.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Gate for drawFrame. It starts false, so nothing is drawn until setVisible(true) is called.
     */
    private boolean visible;
    private boolean paused;

    /**
     * Fetched here and fetched again on every frame in drawBackgroundBitmap, so a new background
     * from WallpagerHelper shows on the next frame.
     */
    private Bitmap background = WallpagerHelper.getInstance().getBackground();
    private final int screenWidth = ScreenUtils.getScreenWidth();
    /**
     * Integer half of the screen width read at construction; for example, 1080 gives 540.
     */
    private final int centerX = screenWidth / 2;
    private final int screenHeight = ScreenUtils.getScreenHeight();
    private LottieDrawable lottieDrawable;
    /**
     * Static, so the pixel value is computed once when the class loads and is shared by all
     * instances.
     */
    private static final int horizontalMargin = DimensionUtils.dimenToPx(R.dimen.gz_dp_10);

    private StepCountDrawer stepCountDrawer;
    private static final int offsetPx = DimensionUtils.dimenToPx(R.dimen.gz_dp_180);

    /**
     * Owns the Looper that all drawing runs on. It is recreated on each surfaceCreated and set to
     * null on surfaceDestroyed.
     */
    private RenderThread renderThread;
    public ReviewSurfaceView(Context context) {
        this(context, null);
    }

    public ReviewSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReviewSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public ReviewSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Uses super.getHolder because the getHolder override below reads this very field, which
        // is still null at this point.
        surfaceHolder = super.getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * Runs on the render thread. The lock pairs with surfaceDestroyed so the Lottie drawable is
     * not cleared in the middle of a draw.
     */
    private void drawFrame() {
        synchronized (this){
            if (!visible) {
                return;
            }
            Canvas canvas = null;
            SurfaceHolder holder = null;
            try {
                holder = surfaceHolder;
                // lockCanvas can return null when the surface is not ready; in that case all draw
                // steps are skipped.
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    // Each step paints over the one before, so the step overlay ends up on top.
                    drawBackgroundBitmap(canvas);
                    drawLottie(canvas);
                    drawOverlay(canvas);
                }
            } catch (Exception e) {
                // 异常不crash
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
            } finally {
                try {
                    // The finally block posts whatever was locked even when a draw step throws, so
                    // the surface is not left locked. Errors from the post itself are dropped.
                    if (holder != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                } catch (Exception e) {
                    // unlockCanvasAndPost可以忽略该异常
                }
            }
        }
    }

    @Override
    public SurfaceHolder getHolder() {
        // Prefers the stored holder, which after surfaceCreated is the wallpaper's, over the
        // view's own.
        return surfaceHolder != null ? surfaceHolder : super.getHolder();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceHolder = holder;
        // Any earlier render thread is stopped and quit first, so a repeated surfaceCreated does
        // not leave two threads drawing.
        if (renderThread != null) {
            renderThread.stopRendering();
            renderThread.quitSafely();
            renderThread = null;
        }
        // A null refreshRunnable means RenderThread never starts its own ValueAnimator, so frame
        // pacing comes from the Lottie update listener instead.
        renderThread = new RenderThread(null);
        renderThread.start();
        // restartRendering runs on the new thread. That keeps the first frame and the Lottie asset
        // load off the caller's thread, and starts Lottie's animator on that thread's Looper.
        renderThread.post(this::restartRendering);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // quitSafely still lets messages that are already due run. A drawFrame that reaches the
        // lock after this finds lottieDrawable null and skips the animation layer.
        synchronized (this) {
            if (renderThread != null) {
                renderThread.quitSafely();
                renderThread = null;
            }
            if (lottieDrawable != null) {
                // Cancelling stops the ticks that would post more frames, and clearing the
                // composition releases it before the reference is dropped.
                lottieDrawable.cancelAnimation();
                lottieDrawable.clearComposition();
                lottieDrawable = null;
            }
        }
    }

    /**
     * Reached only through renderThread.post from surfaceCreated. The lock is reentrant, so the
     * synchronized block inside drawFrame does not deadlock here.
     */
    private synchronized void restartRendering() {
        // 预先绘制
        drawFrame();
        startLottieAnimation();
    }

    private void drawBackgroundBitmap(Canvas canvas) {
        // Drawn at the top-left corner with no scaling, so a bitmap smaller than the screen leaves
        // the rest of the canvas unpainted by this step.
        background = WallpagerHelper.getInstance().getBackground();
        canvas.drawBitmap(background, 0, 0, null);
    }

    /**
     * lottie动画每帧更新回调，在渲染线程重绘
     *
     * @param animator
     */
    private void onAnimationTick(ValueAnimator animator) {
        // surfaceDestroyed 可能已在主线程置空
        RenderThread thread = renderThread;
        // Reading the field once into a local means the null check and the post use the same
        // thread object, even if the main thread clears the field in between.
        if (thread != null) {
            // post empties the queue first, so each tick replaces any pending drawFrame and slow
            // frames are dropped rather than queued.
            thread.post(this::drawFrame);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setHolder(SurfaceHolder customSurfaceHolder ) {
        // Makes drawFrame target the given holder at once, and lets that holder's lifecycle call
        // this view's surface methods.
        surfaceHolder = customSurfaceHolder;
        customSurfaceHolder.addCallback(this);
    }

    private void drawLottie(Canvas canvas) {
        if (lottieDrawable != null) {
            // save and restore keep this translation from shifting the overlay that is drawn next.
            canvas.save();
            // Centres the animation horizontally, shifts it right by horizontalMargin, and places
            // its bottom offsetPx above the screen bottom. For example, a 1080x1920 screen with
            // bounds 192x284, margin 10 and offset 180 gives x = 540 - 96 + 10 = 454 and y = 1920
            // - (284 + 180) = 1456.
            canvas.translate(centerX - lottieDrawable.getBounds().width() / 2 + horizontalMargin, screenHeight - (lottieDrawable.getBounds().height() + offsetPx));
            lottieDrawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 触发绘制壁纸动作
     */
    private void startLottieAnimation() {
        // Builds a fresh drawable on each call. Because this runs on the render thread, the
        // animator Lottie starts here delivers its ticks on that thread's Looper.
        lottieDrawable = new LottieDrawable();
        lottieDrawable.enableMergePathsForKitKatAndAbove(true);
        // fromAssetSync reads and parses the asset on the calling thread, blocking it until the
        // parse is done.
        LottieComposition composition = LottieCompositionFactory.fromAssetSync(
            getContext(),
            StringDecoder.decode(
                new byte[]{},
                new byte[]{})
        ).getValue();
        lottieDrawable.setComposition(composition);
        // Loops forever, so ticks keep coming until cancelAnimation is called in surfaceDestroyed.
        lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
        // These bounds fix the drawable's size, which drawLottie uses to position it.
        lottieDrawable.setBounds(0, 0, DimensionUtils.dimenToPx(R.dimen.gz_dp_192), DimensionUtils.dimenToPx(R.dimen.gz_dp_284));
        // Every animation frame calls onAnimationTick, which schedules a redraw of the whole
        // wallpaper.
        lottieDrawable.addAnimatorUpdateListener(this::onAnimationTick);
        lottieDrawable.start();
    }



    /**
     * A HandlerThread whose post keeps at most one pending task, because each call empties the
     * queue before adding the new one. A non-null refreshRunnable also starts an endless
     * ValueAnimator after the first task, and its updates post that runnable; with null, only
     * posted tasks run.
     */
    public static class RenderThread extends HandlerThread implements ValueAnimator.AnimatorUpdateListener {
        private final Runnable refreshRunnable;
        private ValueAnimator animator;
        private Handler handler;
        public RenderThread(Runnable refreshRunnable) {
            super(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            this.refreshRunnable = refreshRunnable;
        }

        private void runAndRefresh(Runnable runnable) {
            runnable.run();
            // Runs after every task; the animator == null check ensures only one animator is ever
            // started.
            scheduleAnimator();
        }

        private void scheduleAnimator(){
            if (refreshRunnable != null && animator == null) {
                animator = ValueAnimator.ofInt(0, 1);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(this);
                animator.start();
            }
        }

        /**
         * start must come first, because getLooper returns null for a thread that is not alive.
         */
        public void post(Runnable runnable) {
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            // 只执行最新的Runnable
            handler.removeCallbacksAndMessages(null);
            handler.post(()->runAndRefresh(runnable));
        }

        /**
         * Clears the queue and drops the handler, so the next post builds a new one. It also
         * cancels the animator so no more refresh posts arrive.
         */
        public void stopRendering() {
            if(handler != null){
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Runs on the thread that started the animator, which is this thread after
            // scheduleAnimator. It goes through post, so it also replaces any pending task.
            post(refreshRunnable);
        }

        @Override
        public synchronized void start() {
            super.start();
        }
    }


    private void drawOverlay(Canvas canvas) {
        // Created on the first frame and reused for every frame after it.
        if (stepCountDrawer == null) {
            stepCountDrawer = new StepCountDrawer(getContext());
        }
        stepCountDrawer.drawSteps(canvas);
    }


}
