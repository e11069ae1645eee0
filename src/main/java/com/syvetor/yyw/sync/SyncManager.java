/*
 * sync reports a yyw_sync event with the source number as its value, refreshes all placed 4x1
 * widgets, then notifies ListenerHub's listeners. The singleton is reached through
 * Companion.getInstance, the same shape as a Kotlin companion object.
 */
package com.syvetor.yyw.sync;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.yyw.deskcomponent.RechargeAppWidgetProvider4x1;
import com.syvetor.yyw.manger.ListenerHub;
import com.syvetor.yyw.stat.StatEventReporter;

/**
 * 配置加载后的同步：刷新桌面小组件，通知 ListenerHub 上的监听
 */
public class SyncManager {
    public static final Companion Companion = new Companion();
    private static final SyncManager INSTANCE = new SyncManager();

    /** @param source 1 桌面小组件 */
    public void sync(int source) {
        StatEventReporter.reportEvent("yyw_sync", String.valueOf(source));
        RechargeAppWidgetProvider4x1.updateWidget(AppContext.getContext());
        ListenerHub.getInstance().notifyListeners();
    }

    public static final class Companion {
        public SyncManager getInstance() {
            return INSTANCE;
        }
    }
}
