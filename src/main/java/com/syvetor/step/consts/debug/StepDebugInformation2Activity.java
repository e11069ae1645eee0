/*
 * Debug screen that adds a new StepMain1Fragment into the fl_container view of its own layout and
 * shows no title bar. The static start method launches it from any Context, and the three
 * overrides supply the hooks that the base title bar activity needs.
 */
package com.syvetor.step.consts.debug;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.step.R;
import com.syvetor.step.main.StepMain1Fragment;

public class StepDebugInformation2Activity extends BaseTitleBarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, StepDebugInformation2Activity.class));
    }

    @Override
    protected void initView() {
        StepMain1Fragment fragment = new StepMain1Fragment();
        // commitAllowingStateLoss commits even after the activity state is saved, so the added
        // fragment may be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_step_debug_informaiton2;
    }

    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        // Returning null supplies no title bar options to the base class.
        return null;
    }
}
