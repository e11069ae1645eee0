/*
 * Shows a non-cancelable loading dialog with an animated progress view, sized to the screen width
 * and pushed down 70 dp from the top. The layout and animation are set up in onCreate, so
 * progressView stays null until the dialog is first shown, which the null checks in onStart and
 * show allow for.
 */
package com.syvetor.yyw.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.syvetor.basis.utils.DimenUtils;
import com.syvetor.yyw.R;

public class YYWLoadingDialog extends AlertDialog {

    private View progressView;

    public YYWLoadingDialog(Context context) {
        super(context, R.style.business_loading_dialog);
    }

    /**
     * Height is the screen height minus 70 dp and y is offset by the same 70 dp, so the window
     * fills the space below that strip.
     */
    private void init() {
        setContentView(R.layout.charge_loading_dialog_layout);

        progressView = this.findViewById(R.id.animationView);
        progressView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.charge_loading_dialog_anim));
        progressView.getAnimation().start();

        Window window = getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        windowAttributes.width = metrics.widthPixels;
        windowAttributes.height = metrics.heightPixels - DimenUtils.dp(70.0F);
        windowAttributes.y = DimenUtils.dp(70.0F);
        window.setAttributes(windowAttributes);

        // Back press and outside touches cannot dismiss it; callers must call dismiss.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onStart() {
        // Hidden in onStop and shown again here, so the view is visible only while the dialog is
        // started.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (progressView != null) {
            progressView.setVisibility(View.INVISIBLE);
        }
        super.onStop();
    }

    @Override
    public void show() {
        // onCreate runs within super.show on first display, so the animation is reloaded and
        // restarted here on every show.
        super.show();
        if (progressView != null) {
            progressView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.charge_loading_dialog_anim));
            progressView.getAnimation().start();
        }
    }
}
