/*
 * A RemoteViews base for notification layouts; subclasses fill the views in loadContent and report
 * back through the String callback.
 */
package com.syvetor.yyw.notification;

import android.widget.RemoteViews;

import com.syvetor.basis.callback.ResultCallback;

public abstract class IYYWNotificationRemoteViews extends RemoteViews {
    public IYYWNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    public abstract void loadContent(ResultCallback<String> callback);
}
