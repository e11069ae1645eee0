/*
 * Routed home page fragment that inflates its layout and, once the view exists, places a visible
 * ReviewSurfaceView built on the fragment's context into the fl_container frame.
 */
package com.syvetor.step.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.step.R;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.wallpager.ReviewSurfaceView;

/**
 * 主页Fragment
 */

@Route(path = "/step/main/StepMain1Fragment")
public class StepMain1Fragment extends LayoutBaseFragment {

    @Override
    protected int layoutResID() {
        // Layout that LayoutBaseFragment inflates for this page; onViewCreated expects it to
        // contain a FrameLayout with id fl_container.
        return R.layout.fragment_step_main_1;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout frameLayout = view.findViewById(R.id.fl_container);
        ReviewSurfaceView reviewSurfaceView = new ReviewSurfaceView(getContext());
        reviewSurfaceView.setVisible(true);
        // The view is given its own SurfaceHolder before it is added to the frame.
        reviewSurfaceView.setHolder(reviewSurfaceView.getHolder());
        frameLayout.addView(reviewSurfaceView);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        AppUtils.getAppInfo().toString();
    }
}
