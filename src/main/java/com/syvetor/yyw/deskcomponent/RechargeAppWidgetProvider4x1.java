/*
 * The concrete 4x1 widget: it gives BaseAppWidgetProvider its layout and click view. updateWidget
 * refreshes all placed instances through a throwaway provider object.
 */
package com.syvetor.yyw.deskcomponent;

import android.content.Context;

import com.syvetor.yyw.R;

/**
 * 4x1 桌面小组件
 */
public class RechargeAppWidgetProvider4x1 extends BaseAppWidgetProvider {

    public static void updateWidget(Context context) {
        new RechargeAppWidgetProvider4x1().updateAll(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.hh_yyw_widget_recharge_4x1;
    }

    @Override
    protected int clickViewId() {
        return R.id.hh_yyw_widget_open;
    }
}
