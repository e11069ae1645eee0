/*
 * Debug screen that places the fragment from StepMainFragment.newInstance into fl_container of its
 * own layout and shows no title bar. start opens it from any Context, and the overrides give the
 * base title bar activity its view setup, layout and options.
 */
package com.syvetor.step.consts.debug;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.step.R;
import com.syvetor.step.main.StepMainFragment;

public class StepDebugInformationActivity extends BaseTitleBarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, StepDebugInformationActivity.class));
    }

    @Override
    protected void initView() {
        // commitAllowingStateLoss lets the add go through even after the state is saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, StepMainFragment.newInstance()).commitAllowingStateLoss();

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_step_debug_informaiton;
    }

    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }
}
