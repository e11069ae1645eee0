package com.syvetor.basis.utils.alliance;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PrefsFactory;

public class AllianceAuthManager implements AuthSwitch {

    private static class AuthHolder {
        private static final AllianceAuthManager INSTANCE =
                new AllianceAuthManager();
    }

    public static AllianceAuthManager getInstance() {
        return AllianceAuthManager.AuthHolder.INSTANCE;
    }

    @Override
    public boolean setAllianceAuth(boolean taobaoAllianceAuth) {
        PrefsFactory prefsFactory2 =
                PrefsFactory.getCommon(AppContext.getContext());
        prefsFactory2.putBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}), taobaoAllianceAuth);
        return prefsFactory2.commit();
    }

    @Override
    public boolean isAllianceAuth() {
        return PrefsFactory.getCommon(AppContext.getContext())
                .getBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), false);
    }
}
