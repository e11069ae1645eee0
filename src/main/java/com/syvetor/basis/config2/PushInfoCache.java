/*
 * Holds the most recent push payload for a single later read, while also broadcasting it on the
 * default EventBus.
 */
package com.syvetor.basis.config2;

import com.syvetor.basis.event.BaseMessage;
import com.syvetor.vipgift.ByteStrings;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送数据缓存
 */
public class PushInfoCache {

    public static class PushInfoEvent extends BaseMessage<String> {
        public PushInfoEvent(String data) {
            super(-1, data);
        }
    }

    private static final class InstanceHolder {
        private static final PushInfoCache instance = new PushInfoCache();
    }

    public static PushInfoCache getInstance() {
        return InstanceHolder.instance;
    }

    private PushInfoCache() {

    }

    private String pushInfo;

    public void postPushInfo(String pushInfo) {
        // The value is kept for takePushInfo and also posted, so both live listeners and later
        // readers can get it; a second post overwrites a value that was not taken.
        this.pushInfo = pushInfo;
        ByteStrings.decode(new byte[]{},
                new byte[]{});
        String message = ByteStrings.decode(new byte[]{}, new byte[]{}) + pushInfo;

        EventBus.getDefault().post(new PushInfoEvent(pushInfo));
    }

    public String takePushInfo(){
        // One-shot read: this returns null if nothing was ever posted, then resets to the empty
        // string, so repeated calls return empty.
        String taken = pushInfo;

        ByteStrings.decode(new byte[]{},
                new byte[]{});
        String message = ByteStrings.decode(new byte[]{}, new byte[]{}) + taken;

        pushInfo = "";
        return taken;
    }
}
