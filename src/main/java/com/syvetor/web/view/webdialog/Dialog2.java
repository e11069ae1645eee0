/*
 * Shows text with a close button that stays disabled during an optional countdown. show(Config)
 * sets the text and calls tick, which relabels the button and reposts itself every second on the
 * main looper. dismiss cancels any pending tick.
 */
package com.syvetor.web.view.webdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 展示一段内容的弹窗；有倒计时的，倒计时结束前不能关闭
 */
public class Dialog2 extends Dialog {

    public static class Config {
        /** 倒计时秒数，<= 0 不倒计时 */
        public int countdown = -1;
        public String content;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView contentView;
    private final Button closeButton;
    /**
     * Seconds left; tick shows the current value and then decrements it.
     */
    private int remaining;

    public Dialog2(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        contentView = new TextView(activity);
        closeButton = new Button(activity);
        closeButton.setOnClickListener(v -> dismiss());
        root.addView(contentView);
        root.addView(closeButton);
        setContentView(root);
    }

    public void show(Config config) {
        contentView.setText(config.content);
        remaining = config.countdown;
        tick();
        show();
    }

    private void tick() {
        closeButton.setEnabled(remaining <= 0);
        closeButton.setText(remaining <= 0 ? "Close" : "Close (" + remaining + ")");
        // Example: a countdown of 3 shows (3), (2) and (1) a second apart, and an enabled Close
        // button three seconds after show.
        if (remaining > 0) {
            remaining--;
            handler.postDelayed(this::tick, 1000);
        }
    }

    @Override
    public void dismiss() {
        // Removing all callbacks keeps a pending tick from touching the button after the dialog
        // closes.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}
