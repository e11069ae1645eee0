/*
 * Non-cancelable loading dialog that runs a loading animation on one view. onCreate inflates the
 * layout, starts the animation and sizes the window. onStart and onStop show and hide the animated
 * view. show attaches and starts a fresh copy of the animation each time the dialog appears.
 */
package com.syvetor.step.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.syvetor.basis.utils.DimenUtils;
import com.syvetor.step.R;

public class ChargeLoadingDialog extends AlertDialog {

    private View progressView;

    public ChargeLoadingDialog(Context context) {
        super(context, R.style.business_loading_dialog);
    }

    private void init() {
        setContentView(R.layout.charge_loading_dialog_layout);

        // progressView stays null until onCreate runs init, which is why onStart, onStop and show
        // check it for null.
        progressView = findViewById(R.id.animationView);
        progressView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.charge_loading_dialog_anim));
        progressView.getAnimation().start();

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        attributes.width = displayMetrics.widthPixels;
        // The window is the full screen width and the screen height minus 70dp, moved down by
        // 70dp. For example, if dp2px(70F) returns 210, a screen 1920 px tall gives a window 1710
        // px tall with y at 210.
        attributes.height = displayMetrics.heightPixels - DimenUtils.dp2px(70F);
        attributes.y = DimenUtils.dp2px(70F);
        window.setAttributes(attributes);
        // Back presses and taps outside cannot close it, so the caller must call dismiss.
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
        super.show();
        // This runs after super.show(), which creates the dialog the first time it is shown, so
        // every showing gets a newly loaded animation.
        if (progressView != null) {
            progressView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.charge_loading_dialog_anim));
            progressView.getAnimation().start();
        }

    }
}
