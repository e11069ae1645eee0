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

        Intent it1 = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        it1.setClass(AppContext.getContext(), YYWNotificationPolytechnicActivity.class);
        int btnL = R.id.iv_l_btn;
        int flag1 = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        PushAutoTrackHelper.hookIntentGetActivity(context, flag1, it1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent l = PendingIntent.getActivity(context, flag1, it1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(l, context, flag1, it1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setOnClickPendingIntent(btnL, l);

        Intent it2 = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        it2.setClass(AppContext.getContext(), YYWNotificationPolytechnicActivity.class);
        int flag2 = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        PushAutoTrackHelper.hookIntentGetActivity(context, flag2, it2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent t1 = PendingIntent.getActivity(context, flag2, it2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(t1, context, flag2, it2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setOnClickPendingIntent(btnL, t1);

        Intent it3 = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        it3.setClass(AppContext.getContext(), YYWNotificationPolytechnicActivity.class);
        int btnR = R.id.iv_r_btn;
        int flag3 = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        PushAutoTrackHelper.hookIntentGetActivity(context, flag3, it3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent r = PendingIntent.getActivity(context, flag3, it3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(r, context, flag3, it3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 关联PendingIntent
        setOnClickPendingIntent(btnR, r);

        if (DisplayUtils.isCompactLayout()) {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), View.GONE);
        } else {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), View.VISIBLE);
        }
    }

    @Override
    public void loadContent(final com.syvetor.basis.callback.ResultCallback<String> listener) {
        if (DisplayUtils.isCompactLayout()) {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), View.GONE);
        } else {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), View.VISIBLE);
        }

        listener.accept("");
    }
}
