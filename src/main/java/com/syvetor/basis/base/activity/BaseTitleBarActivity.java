/*
 * Builds the content view for pages that may have a title bar. onCreate asks titleBarOptions()
 * once. It then either sets layoutResID() directly or wraps that layout in a vertical LinearLayout
 * under a 48dp text bar. initView() runs last in both branches, so subclasses can look up their
 * views there.
 */
package com.syvetor.basis.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.basis.utils.DimenUtils;

/** A page with its layout under an optional title bar (back arrow and title), then {@link #initView()}. */
public abstract class BaseTitleBarActivity extends BaseActivity {

    protected abstract int layoutResID();

    /** The title bar, or null for none. */
    protected abstract TitleBarOptions titleBarOptions();

    protected abstract void initView();

    @Override
    protected boolean isNeedTranslateBar() {
        // Turns off the translucent status bar that BaseActivity adds by default, so the title bar
        // is not drawn under the status bar.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarOptions options = titleBarOptions();
        if (options == null) {
            setContentView(layoutResID());
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView bar = new TextView(this);
            // With showBack set, the arrow character and two spaces come before the title, so
            // "Home" shows as "←  Home". The whole bar, not only the arrow, then finishes the page
            // on click.
            bar.setText(options.showBack ? "\u2190  " + options.title : options.title);
            bar.setTextColor(Color.BLACK);
            bar.setTextSize(18);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setPadding(DimenUtils.dp2px(16), 0, DimenUtils.dp2px(16), 0);
            if (options.showBack) {
                bar.setOnClickListener(v -> finish());
            }
            root.addView(bar, LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(48));
            // attachToRoot true makes root the parent, so the layout keeps its own LayoutParams
            // and sits below the bar.
            LayoutInflater.from(this).inflate(layoutResID(), root, true);
            setContentView(root);
        }
        initView();
    }
}
