/*
 * Draws one line of step-derived text, centered horizontally near the bottom of a full-screen
 * canvas. The constructor sizes the drawer to the screen, builds the paint and subscribes to the
 * step service. Each update from the service is handed to TaskExecutor and stored in todaySteps.
 * drawSteps reads that field on every call, so it draws with 0 until the first update has been
 * stored.
 */
package com.syvetor.wallpager.stepcount;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.utils.ThreadUtils.TaskExecutor;
import com.syvetor.step.R;
import com.syvetor.step.step.StepCounterService;
import com.syvetor.step.step.StepServiceData;
import com.syvetor.step.utils.DimensionUtils;
import com.syvetor.step.utils.StepFormatUtils;
import com.syvetor.vipgift.StringDecoder;

public class StepCountDrawer {

    private Context context;
    private final Paint textPaint;
    private long todaySteps;

    /**
     * The width and height are read from the screen once, at construction, so a later rotation or
     * resize does not change where the text is placed.
     */
    private final int canvasWidth;
    private final int canvasHeight;
    private final int bottomMargin;

    public StepCountDrawer(Context context) {
        this.context = context;
        this.canvasWidth = ScreenUtils.getScreenWidth();
        this.bottomMargin = DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_145);
        this.canvasHeight = ScreenUtils.getScreenHeight();
        //初始化文本画笔
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        textPaint.setTextSize(DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_14)); // 设置文字大小
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true);  // 设置抗锯齿
        // Each step update from the shared service instance goes through onStepData.
        StepCounterService.ServiceHolder.getInstance().observeStepData(data -> onStepData(data));
    }



    private void updateTodaySteps(StepServiceData value) {
        todaySteps = value.getTodayStep();
    }

    private void postStepUpdate(StepServiceData data) {
        TaskExecutor.execute(() -> postTodaySteps(data));
    }


    /**
     * Stores the count on a TaskExecutor task rather than on the observer's thread; drawSteps
     * picks up the new value on its next call.
     */
    private void onStepData(StepServiceData value) {
        TaskExecutor.execute(() -> updateTodaySteps(value));
    }

    private void postTodaySteps(StepServiceData value) {
        todaySteps = value.getTodayStep();
    }

    /**
     * 显示步数
     */
    public void drawSteps(Canvas canvas) {
        try {
            // The count is passed to StepFormatUtils.multiply with the factor 0.05 and the
            // argument 2, formatted, and placed between two decoded strings.
            String stepText = StringDecoder.decode(new byte[]{}, new byte[]{}) + StepFormatUtils.format(StepFormatUtils.multiply(todaySteps, 0.05, 2)) + StringDecoder.decode(new byte[]{}, new byte[]{});
            float stepTextWidth = textPaint.measureText(stepText); // 测试文字宽度
            // The x value centers the text: for a canvas 1080 wide and text 200 wide, x is (1080 -
            // 200) / 2 = 440. The y value is the text baseline, placed bottomMargin pixels above
            // the bottom of the screen.
            canvas.drawText(stepText, (canvasWidth - stepTextWidth) / 2, canvasHeight - bottomMargin, textPaint); // 绘制文字
        } catch (Exception e) {
            // Any exception raised while building or drawing the text is caught here, so that call
            // simply draws no text.
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }



}
