/*
 * Step page that shows the live step count, total steps and day count pushed by the
 * StepCounterService.StepManager singleton. Both listeners are registered in onViewCreated and
 * taken off in onDestroyView, so the manager stops writing into text views of a destroyed view.
 */
package com.syvetor.step.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.step.R;
import com.syvetor.step.step.StepCounterService;
import com.syvetor.step.step.StepServiceData;
import com.syvetor.vipgift.StringDecoder;

/**
 * 主页Fragment
 */

@Route(path = "/step/main/StepMainFragment")
public class StepMainFragment extends LayoutBaseFragment {

    private TextView tvStep;
    private TextView tvTotalStep;
    private TextView tvTotalDay;
    /**
     * Kept in a field so the same instance added in onViewCreated can be passed to
     * removeStepCounterListener later.
     */
    private StepCounterService.StepCountListener onStepCounterListener;

    public static StepMainFragment newInstance() {
        Bundle args = new Bundle();
        StepMainFragment fragment = new StepMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.fragment_step_main;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StepCounterService.StepManager.getInstance().removeStepCounterListener(onStepCounterListener);
        // The data listener is a single slot that is set rather than added, so it is cleared by
        // setting null.
        StepCounterService.StepManager.getInstance().setStepDataListener(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvStep = view.findViewById(R.id.tv_step);
        tvTotalStep = view.findViewById(R.id.total_step);
        tvTotalDay = view.findViewById(R.id.total_day);
        // Each step update replaces tv_step's text with a decoded prefix followed by the step
        // value.
        onStepCounterListener = step -> tvStep.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + step);
        StepCounterService.StepManager.getInstance().addStepCounterListener(onStepCounterListener);
        // Each StepServiceData received fills total_step with its total steps and total_day with
        // its interval day count, both converted with String.valueOf.
        StepCounterService.StepManager.getInstance().setStepDataListener((StepServiceData stepServiceData) -> {
            tvTotalStep.setText(String.valueOf(stepServiceData.getTotalStep()));
            tvTotalDay.setText(String.valueOf(stepServiceData.getUserIntervalDay()));
        });
    }

}
