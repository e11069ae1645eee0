/*
 * Delays a permission tip by 500 ms on the main thread and closes it on cancel. postTip replaces
 * any pending tip. When the delay ends, the handler starts GZPermissionTipActivity and keeps the
 * returned finisher as dismissAction. cancel() removes the pending message and runs that finisher.
 */
package com.syvetor.basis.permission.standard;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TipDelayer {
    private final int msgShowTip = 1;
    private String pendingTip;
    private Runnable dismissAction = null;
    private Handler handler;

    public TipDelayer() {
        // Bound to the main looper, so the activity starts on the UI thread whichever thread calls
        // postTip.
        handler = new TipHandler(Looper.getMainLooper());
    }

    public void postTip(String tip) {
        // Cancelling first keeps at most one tip pending and finishes any tip already on screen.
        cancel();
        this.pendingTip = tip;
        Message message = handler.obtainMessage(msgShowTip);
        // If cancel() is called within 500 ms, the message is removed and no activity is started.
        handler.sendMessageDelayed(message, 500L);
    }

    public void cancel() {
        handler.removeMessages(msgShowTip);
        // dismissAction is never reset, so later cancels run the same finisher again, which then
        // finds no activity and does nothing.
        if (null != dismissAction) {
            dismissAction.run();
        }
    }

    private class TipHandler extends Handler {
        TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgShowTip:
                    // pendingTip is read when the message is delivered, so it holds the text from
                    // the latest postTip call.
                    dismissAction = GZPermissionTipActivity.show(pendingTip);
                    break;
            }
        }
    }
}
