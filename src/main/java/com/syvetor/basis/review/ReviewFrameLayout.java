/*
 * Draws rectangles, given as a JSON array of dp coordinate quadruples, onto eight FrameLayout
 * panels inflated from a layout resource. showPoints makes the view visible and posts
 * renderPoints, which clears the panels, caches this view's size and hands each rectangle, in
 * pixels, to addRectBlock. addRectBlock splits the area into left and right halves and four bands
 * at quarter heights, and adds a plain View to each panel whose region the rectangle reaches. It
 * reads the cached sizes, so it must run after renderPoints sets them.
 */
package com.syvetor.basis.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.basis.R;

import java.util.HashMap;

import org.json.JSONArray;

public class ReviewFrameLayout extends FrameLayout {

    /**
     * Pixel sizes cached by renderPoints at render time; they stay zero before the first render,
     * and the half and quarter values are the band boundaries.
     */
    private int height;
    private int width;
    private int halfHeight;
    private int halfWidth;
    private int quarterHeight;
    private int quarterWidth;
    
    private final HashMap<String, View> views = new HashMap<>();
    
    private FrameLayout topLeft1, topLeft2, bottomLeft1, bottomLeft2, topRight1,topRight2, bottomRight1,bottomRight2;

    public ReviewFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ReviewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here, so inflation and the lookup of all eight panels
     * happen once; a panel id missing from the layout leaves a null field, which makes
     * renderPoints throw and draw nothing.
     */
    public ReviewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, R.layout.hh_basic_review_layout2, this);
        topLeft1 = findViewById(R.id.fl_lt1);
        topLeft2 = findViewById(R.id.fl_lt2);
        bottomLeft1 = findViewById(R.id.fl_lb1);
        bottomLeft2 = findViewById(R.id.fl_lb2);
        topRight1 = findViewById(R.id.fl_rt1);
        topRight2 = findViewById(R.id.fl_rt2);
        bottomRight1 = findViewById(R.id.fl_rb1);
        bottomRight2 = findViewById(R.id.fl_rb2);
    }
    
    public void showPoints(JSONArray points) {
        setVisibility(VISIBLE);
        // Posting runs renderPoints later on the UI thread, after the visibility change can be
        // laid out, so the sizes read there are not those of an unmeasured view.
        post(() -> renderPoints(points));
    }
    
    private void renderPoints(JSONArray points) {
        try {
            // Clearing first makes each call replace the previous drawing, so a null or empty
            // array simply erases everything.
            topLeft1.removeAllViews();
            topLeft2.removeAllViews();
            bottomLeft1.removeAllViews();
            bottomLeft2.removeAllViews();
            topRight1.removeAllViews();
            topRight2.removeAllViews();
            bottomRight1.removeAllViews();
            bottomRight2.removeAllViews();
            
            height = getHeight();
            width = getWidth();
            halfHeight = getHeight() / 2;
            halfWidth = getWidth() / 2;
            quarterHeight = getHeight() / 4;
            quarterWidth = getWidth() / 4;
            
            if (points == null) return;
            
            int len = points.length();
            if (len <= 0) return;
            for (int i=0; i < len; i++) {
                // Entries need at least four values x1, y1, x2, y2 in dp and shorter ones are
                // skipped; a non-array entry makes optJSONArray return null, the length call
                // throws, and the catch stops the loop, so later entries are not drawn.
                JSONArray block = points.optJSONArray(i);
                if (block.length() > 3) {
                    String key = block.toString();
                    int x1 = block.optInt(0);
                    int y1 = block.optInt(1);
                    int x2 = block.optInt(2);
                    int y2 = block.optInt(3);
                    // Example with a 1000 by 2000 px view: halfWidth 500, quarterHeight 500,
                    // halfHeight 1000. A block of (100,400)-(300,600) px goes into topLeft1 with
                    // margins (100,400) and topLeft2 with margins (100,-100), and into no right
                    // panel because x2 is below 500.
                    addRectBlock(key, SizeUtils.dp2px(x1), SizeUtils.dp2px(y1), SizeUtils.dp2px(x2), SizeUtils.dp2px(y2));
                }
            }
        } catch (Exception ignore) {}
    }

    // Adds a view for the rectangle to each panel it reaches, with margins relative to that panel's origin.
    private void addRectBlock(String key, int x1, int y1, int x2, int y2) {
        // Left panels test x1 against the midline and right panels test x2, so a rectangle
        // straddling the midline is added on both sides.
        if (x1 < halfWidth && y1 < quarterHeight) {
            View view = new View(getContext());
            // Each view keeps the full rectangle size whatever panel holds it; only the margin
            // offset changes.
            LayoutParams params = new LayoutParams(x2 - x1, y2 - y1);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.setMargins(x1, y1, 0, 0);
            view.setLayoutParams(params);
            topLeft1.addView(view);
        }
        // This band is chosen only by y2 passing the quarter line, with no lower limit, and its
        // margin is measured from quarterHeight, so a rectangle starting higher gets a negative
        // top margin.
        if (x1 < halfWidth && y2 > quarterHeight) {
            View view = new View(getContext());
            LayoutParams params = new LayoutParams(x2 - x1, y2 - y1);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.setMargins(x1, y1 - quarterHeight, 0, 0);
            view.setLayoutParams(params);
            topLeft2.addView(view);
        }
        if (x1 < halfWidth && y2 > halfHeight && y1 < (halfHeight + quarterHeight)) {
            View view = new View(getContext());
            LayoutParams params = new LayoutParams(x2 - x1, y2 - y1);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.setMargins(x1, y1 - halfHeight, 0, 0);
            view.setLayoutParams(params);
            bottomLeft1.addView(view);
        }
        if (x1 < halfWidth && y2 > ((halfHeight + quarterHeight))) {
            View view = new View(getContext());
            LayoutParams params = new LayoutParams(x2 - x1, y2 - y1);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.setMargins(x1, y1 - ((halfHeight + quarterHeight)), 0, 0);
            view.setLayoutParams(params);
            bottomLeft2.addView(view);
        }
        // Right panels repeat the four band tests but subtract halfWidth from the left margin,
        // making x relative to the right half.
        if (x2 > halfWidth && y1 < quarterHeight) {
            View view = new View(getContext());
            LayoutParams params = new LayoutParams(x2 - x1, y2 - y1);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.setMargins(x1 - halfWidth, y1, 0, 0);
            view.setLayoutParams(params);
            topRight1.addView(view);
        }
        if (x2 > halfWidth && y2 > quarterHeight) {
            View view = new View(getContext());
            LayoutParams params = new LayoutParams(x2 - x1, y2 - y1);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.setMargins(x1 - halfWidth, y1 - quarterHeight, 0, 0);
            view.setLayoutParams(params);
            topRight2.addView(view);
        }
        if (x2 > halfWidth && y2 > halfHeight && y1 < (halfHeight + quarterHeight)) {
            View view = new View(getContext());
            LayoutParams params = new LayoutParams(x2 - x1, y2 - y1);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.setMargins(x1 - halfWidth, y1 - halfHeight, 0, 0);
            view.setLayoutParams(params);
            bottomRight1.addView(view);
        }
        if (x2 > halfWidth && y2 > ((halfHeight + quarterHeight))) {
            View view = new View(getContext());
            LayoutParams params = new LayoutParams(x2 - x1, y2 - y1);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.setMargins(x1 - halfWidth, y1 - ((halfHeight + quarterHeight)), 0, 0);
            view.setLayoutParams(params);
            bottomRight2.addView(view);
        }
    }
}
