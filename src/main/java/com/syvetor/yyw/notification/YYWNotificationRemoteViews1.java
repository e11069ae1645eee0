/*
 * Builds the RemoteViews for notification layout 1. Each click target gets a PendingIntent with
 * its own decoded action, aimed at YYWNotificationPolytechnicActivity, which branches on that
 * action. The constructor and loadContent both toggle the bottom padding view according to whether
 * compact layout is on.
 */
package com.syvetor.yyw.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DisplayUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class YYWNotificationRemoteViews1 extends IYYWNotificationRemoteViews {

    static final String clickActionFirst = StringDecoder.decode(new byte[]{}, new byte[]{});

    static final String clickActionSecond = StringDecoder.decode(new byte[]{}, new byte[]{});

    static final String clickActionThird = StringDecoder.decode(new byte[]{}, new byte[]{});

    public YYWNotificationRemoteViews1(Context context) {
        super(context.getPackageName(), R.layout.hh_yyw_notification_view_1);

        // The action comes from the Intent constructor. setClass makes the intent explicit, so
        // only YYWNotificationPolytechnicActivity receives it.
        Intent firstIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        firstIntent.setClass(AppContext.getContext(), YYWNotificationPolytechnicActivity.class);
        int leftButtonId = R.id.iv_l_btn;
        // The request code is the hashCode of a decoded string, giving each PendingIntent its own
        // code. FLAG_UPDATE_CURRENT updates an existing matching PendingIntent rather than
        // creating a new one. FLAG_IMMUTABLE stops senders from filling in the intent.
        int firstRequestCode = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        // The push tracking helper is called before and after getActivity with the same context,
        // request code, intent and flags.
        PushAutoTrackHelper.hookIntentGetActivity(context, firstRequestCode, firstIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent firstPendingIntent = PendingIntent.getActivity(context, firstRequestCode, firstIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(firstPendingIntent, context, firstRequestCode, firstIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setOnClickPendingIntent(leftButtonId, firstPendingIntent);

        Intent secondIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        secondIntent.setClass(AppContext.getContext(), YYWNotificationPolytechnicActivity.class);
        int secondRequestCode = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        PushAutoTrackHelper.hookIntentGetActivity(context, secondRequestCode, secondIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent secondPendingIntent = PendingIntent.getActivity(context, secondRequestCode, secondIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(secondPendingIntent, context, secondRequestCode, secondIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setOnClickPendingIntent(leftButtonId, secondPendingIntent);

        Intent thirdIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thirdIntent.setClass(AppContext.getContext(), YYWNotificationPolytechnicActivity.class);
        // The third intent is bound to the right button, while both earlier intents target the
        // left button id.
        int rightButtonId = R.id.iv_r_btn;
        int thirdRequestCode = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        PushAutoTrackHelper.hookIntentGetActivity(context, thirdRequestCode, thirdIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent thirdPendingIntent = PendingIntent.getActivity(context, thirdRequestCode, thirdIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(thirdPendingIntent, context, thirdRequestCode, thirdIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 关联PendingIntent
        setOnClickPendingIntent(rightButtonId, thirdPendingIntent);

        if (DisplayUtils.isCompactLayout()) {
            // setInt calls the view method named by the decoded string, passing View.GONE, so
            // compact layout hides the bottom padding.
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), View.GONE);
        } else {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), View.VISIBLE);
        }
    }

    @Override
    public void loadContent(final com.syvetor.basis.callback.ResultCallback<String> listener) {
        // Repeats the constructor's padding choice, so a reload reflects the current compact
        // setting.
        if (DisplayUtils.isCompactLayout()) {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), View.GONE);
        } else {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), View.VISIBLE);
        }

        // The listener is called synchronously with an empty string; no content is fetched here.
        listener.accept("");
    }
}
