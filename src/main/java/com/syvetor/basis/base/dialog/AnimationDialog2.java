/*
 * A base dialog that plays a 200 ms scale-and-fade. onCreate sets up a transparent, titleless
 * window with the subclass layout and keeps the window's content frame. onStart runs the enter
 * animation each time the dialog is shown. dismissDialog runs the reverse animation and only then
 * calls dismiss.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/** A dialog on its own layout that scales and fades in when shown and out on {@link #dismissDialog()}. */
public abstract class AnimationDialog2 extends Dialog {
    private static final long ANIM_MS = 200L;
    private View content;

    public AnimationDialog2(Context context) {
        super(context);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, because the platform rejects feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(getLayoutId());
        // android.R.id.content is the frame that holds the layout, so the animations move the
        // whole dialog body but not the window's dim.
        content = findViewById(android.R.id.content);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The start values are reset on every show, so the animation starts from invisible and 80%
        // size each time, not only the first time.
        content.setAlpha(0f);
        content.setScaleX(0.8f);
        content.setScaleY(0.8f);
        content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIM_MS).start();
    }

    public void dismissDialog() {
        if (!isShowing()) {
            return;
        }
        content.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(ANIM_MS)
                .withEndAction(() -> {
                    // Checked again because the dialog may have been dismissed another way during
                    // the 200 ms animation.
                    if (isShowing()) {
                        dismiss();
                    }
                }).start();
    }
}
