/*
 * Tests ReviewFrameLayout's placement of rectangles into quarter panels and the measuring and
 * drawing of three custom spans. The review test builds a 400 by 800 dp layout in an activity and
 * sends rectangles as JSON; a rectangle crossing a panel boundary must appear in each panel it
 * touches. The span test draws onto a Recorder canvas that logs the rectangles, shaders, positions
 * and colors used, and each assertion reads those recorded calls in drawing order.
 */
package com.syvetor.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.basis.callback.span.IconSpan;
import com.syvetor.basis.callback.span.TextSpan;
import com.syvetor.basis.review.ReviewFrameLayout;
import com.syvetor.basis.widget.textspan.ColorSizeSpan;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewSpanTest {

    @Test
    public void reviewLayoutPutsEachRectangleInEveryPanelItReaches() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        float density = activity.getResources().getDisplayMetrics().density;
        ReviewFrameLayout review = new ReviewFrameLayout(activity);
        // Starting hidden lets the test show that showPoints makes the layout visible.
        review.setVisibility(View.GONE);
        // Sizes are given in dp and converted with the display density, because the rectangles and
        // margins are checked as dp times density.
        int w = Math.round(400 * density), h = Math.round(800 * density);
        activity.setContentView(review, new ViewGroup.LayoutParams(w, h));
        // Idling runs the layout pass so the panels have their sizes before points arrive.
        ShadowLooper.idleMainLooper();
        // one block in the top-left quarter, one on each side running from the third quarter into the fourth
        review.showPoints(new JSONArray("[[10,10,50,50],[250,500,300,700],[10,500,50,700]]"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, review.getVisibility());
        assertEquals(1, panel(review, R.id.fl_lt1).getChildCount());
        assertEquals(1, panel(review, R.id.fl_lb1).getChildCount());
        assertEquals(1, panel(review, R.id.fl_lb2).getChildCount());
        FrameLayout third = panel(review, R.id.fl_rb1);
        assertEquals(1, third.getChildCount());
        assertEquals(1, panel(review, R.id.fl_rb2).getChildCount());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) third.getChildAt(0).getLayoutParams();
        // The rectangle's top 500 minus the third-quarter panel's top 400 gives a 100 dp margin,
        // and the child keeps the full 700 minus 500 height although the panel ends at 600; a
        // delta of 1 absorbs rounding.
        assertEquals(Math.round(100 * density), params.topMargin, 1);
        assertEquals(Math.round(200 * density), params.height, 1);
    }

    private static FrameLayout panel(ReviewFrameLayout review, int id) {
        return review.findViewById(id);
    }

    /** Records what a span draws. */
    private static class Recorder extends Canvas {
        /**
         * Each entry starts with a kind tag, then the values checked for that kind: rectangle and
         * shader for backgrounds, x and color for text (plus text size for the String overload),
         * destination rectangle for bitmaps.
         */
        final List<Object[]> calls = new ArrayList<>();

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            // The rectangle is copied because the span may reuse and change the same RectF after
            // drawing.
            calls.add(new Object[]{"bg", new RectF(rect), paint.getShader()});
        }

        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            calls.add(new Object[]{"text", x, paint.getColor()});
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            calls.add(new Object[]{"text", x, paint.getColor(), paint.getTextSize()});
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
            calls.add(new Object[]{"bitmap", new RectF(dst)});
        }
    }

    @Test
    public void spansMeasureAndDrawTheirParts() {
        Paint paint = new Paint();
        Bitmap icon = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        IconSpan iconSpan = new IconSpan.Builder(icon, 30).setIntervalWidth(4).setBgMarginTop(2).getSpan();
        // The 20 by 10 icon scaled to the 30 height is 60 wide; adding the 4 interval gives 64.
        assertEquals(64, iconSpan.getSize(paint, "i", 0, 1, null));
        Recorder canvas = new Recorder();
        iconSpan.draw(canvas, "i", 0, 1, 5, 10, 30, 40, paint);
        // The background runs from x 5 for 60 units and from top 10 plus the 2 margin for the 30
        // height, giving 5,12 to 65,42, with the interval left outside it.
        assertEquals(new RectF(5, 12, 65, 42), canvas.calls.get(0)[1]);

        TextSpan textSpan = new TextSpan.Builder(40).setTextSize(20).setTextPadding(6).setIntervalWidth(8)
                .setTextColor(Color.YELLOW).setGradientColors(Color.RED, Color.BLUE).getSpan();
        int size = textSpan.getSize(paint, "tag", 0, 3, null);
        canvas = new Recorder();
        textSpan.draw(canvas, "tag", 0, 3, 5, 0, 30, 40, paint);
        RectF bg = (RectF) canvas.calls.get(0)[1];
        // The background ends 8 short of the measured width, so the interval is reserved as
        // trailing space.
        assertEquals(5 + size - 8, bg.right, 0.5f);
        LinearGradient gradient = (LinearGradient) canvas.calls.get(0)[2];
        // The gradient's end x, read from the shader's mX1 field, equals the background's right
        // edge, so the gradient spans the background's width.
        assertEquals(bg.right, (float) ReflectionHelpers.getField(gradient, "mX1"), 0.5f);
        assertEquals(Color.YELLOW, canvas.calls.get(1)[2]);
        // The text starts at x 5 plus the 6 padding, that is 11, and is drawn in the text color
        // rather than the gradient.
        assertEquals(11f, (float) canvas.calls.get(1)[1], 0.01f);

        ColorSizeSpan colorSpan = new ColorSizeSpan(Color.GREEN, 30);
        assertTrue(colorSpan.getSize(paint, "big", 0, 3, null) > 0);
        canvas = new Recorder();
        colorSpan.draw(canvas, "big", 0, 3, 0, 0, 30, 40, paint);
        assertEquals(Color.GREEN, canvas.calls.get(0)[2]);
        // The String drawText overload records the size, showing the span draws in its own color
        // and size 30 rather than the paint's.
        assertEquals(30f, (float) canvas.calls.get(0)[3], 0.01f);
    }
}
