package com.syvetor.basis.idcode;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.basis.config.AppConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.channel.ChannelUtils;

/** Matches id lists from config against this app's ids (package, product id, channel). */
public final class IdCodec {
    private IdCodec() {
    }

    /** Whether the comma-separated list names this app. */
    public static boolean matchesCurrentId(String idList) {
        if (TextUtils.isEmpty(idList)) {
            return false;
        }
        Context context = AppContext.getContext();
        String channel = ChannelUtils.getChannel(context);
        for (String id : idList.split(",")) {
            id = id.trim();
            if (id.equals(context.getPackageName()) || id.equals(AppConfig.APP_ID)
                    || (!TextUtils.isEmpty(channel) && id.equals(channel))) {
                return true;
            }
        }
        return false;
    }
}
