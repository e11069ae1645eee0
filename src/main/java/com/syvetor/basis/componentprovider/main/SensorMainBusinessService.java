/*
 * Abstract partial IMainBusinessService for business modules to extend. On resume, it pushes a
 * PageInfo naming the activity's fully qualified class onto the shared HotAliveStack. On pause, it
 * asks that stack to report its top page.
 */
package com.syvetor.basis.componentprovider.main;

import android.app.Activity;

import com.syvetor.basis.config2.HotAliveStack;
import com.syvetor.basis.config2.PageInfo;

/**
 * 主业务服务的基类：主界面显示时记为当前页面，离开时上报当前页面
 */
public abstract class SensorMainBusinessService implements IMainBusinessService {

    @Override
    public void onMainActivityResume(Activity activity) {
        PageInfo.ActivityInfo2 info = new PageInfo.ActivityInfo2();
        info.className = activity.getClass().getName();
        HotAliveStack.getInstance().pushPageInfo(PageInfo.ofActivity(info));
    }

    @Override
    public void onMainActivityPause(Activity activity) {
        HotAliveStack.getInstance().reportTopPage();
    }
}
