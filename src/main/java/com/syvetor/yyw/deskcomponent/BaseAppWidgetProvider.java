/*
 * Base for home-screen widgets whose subclasses supply the layout and the view that takes clicks.
 * onUpdate builds one RemoteViews per widget id with buildViews. That click view starts
 * WidgetPolytechnicActivity with ACTION_CLICK. updateAll finds every placed instance of the
 * concrete subclass and pushes them through the same onUpdate path, so the widgets can be
 * refreshed without a system broadcast.
 */
package com.syvetor.yyw.deskcomponent;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * 桌面小组件：点击交给 WidgetPolytechnicActivity 处理
 */
public abstract class BaseAppWidgetProvider extends AppWidgetProvider {
    public static final String ACTION_CLICK = "com.syvetor.yyw.action.WIDGET_CLICK";

    protected abstract int layoutId();

    /** 布局里接收点击的 view */
    protected abstract int clickViewId();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            appWidgetManager.updateAppWidget(id, buildViews(context));
        }
    }

    protected RemoteViews buildViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId());
        Intent intent = new Intent(ACTION_CLICK).setClass(context, WidgetPolytechnicActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes all instances share one PendingIntent.
        // FLAG_IMMUTABLE gives the mutability flag that newer Android releases require.
        views.setOnClickPendingIntent(clickViewId(), PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return views;
    }

    /** 刷新桌面上这种小组件的全部实例 */
    protected void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // getClass() resolves to the runtime subclass, so only that provider's widget ids are
        // looked up.
        onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, getClass())));
    }
}
