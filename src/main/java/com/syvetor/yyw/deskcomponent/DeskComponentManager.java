/*
 * Reports whether at least one RechargeAppWidgetProvider4x1 is on the home screen, by asking
 * AppWidgetManager for that provider's ids. A null or empty array counts as none.
 */
package com.syvetor.yyw.deskcomponent;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

/**
 * 桌面组件（小组件）
 */
public class DeskComponentManager {
    public static final DeskComponentManager INSTANCE = new DeskComponentManager();

    /** 桌面上是否已添加了我们的小组件 */
    public boolean isComponentAdded(Context context) {
        int[] ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, RechargeAppWidgetProvider4x1.class));
        return ids != null && ids.length > 0;
    }
}
