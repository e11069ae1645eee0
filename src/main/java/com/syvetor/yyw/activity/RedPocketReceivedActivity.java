/*
 * Red-pocket received screen with no behaviour of its own; its Companion returns this class as the
 * page target.
 */
package com.syvetor.yyw.activity;

import android.app.Activity;

/**
 * 领到红包页
 */
public class RedPocketReceivedActivity extends Activity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** AdDisplayHelper.openPage 打开的页面 */
        public Class<? extends Activity> pageTarget() {
            return RedPocketReceivedActivity.class;
        }
    }
}
