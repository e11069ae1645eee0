/*
 * Stores one boolean authorization flag in the common preferences store and reads it back, through
 * a singleton that is created lazily. Reads return false when nothing has been stored.
 */
package com.syvetor.basis.utils.alliance;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PrefsFactory;

public class AllianceAuthManager implements AuthSwitch {

    /**
     * The JVM initializes this holder only when getInstance first touches it, so the instance is
     * built lazily and exactly once.
     */
    private static class AuthHolder {
        private static final AllianceAuthManager INSTANCE =
                new AllianceAuthManager();
    }

    public static AllianceAuthManager getInstance() {
        return AllianceAuthManager.AuthHolder.INSTANCE;
    }

    @Override
    public boolean setAllianceAuth(boolean taobaoAllianceAuth) {
        PrefsFactory prefs =
                PrefsFactory.getCommon(AppContext.getContext());
        prefs.putBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}), taobaoAllianceAuth);
        // The boolean returned to the caller is whatever commit reports for this write.
        return prefs.commit();
    }

    @Override
    public boolean isAllianceAuth() {
        return PrefsFactory.getCommon(AppContext.getContext())
                .getBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), false);
    }
}
