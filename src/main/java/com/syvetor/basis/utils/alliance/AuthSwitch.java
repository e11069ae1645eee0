/*
 * Contract for setting and querying a boolean authorization state flag.
 */
package com.syvetor.basis.utils.alliance;

/**
 * 查看淘宝联盟授权状态
 */

public interface AuthSwitch {
    boolean setAllianceAuth(boolean isAuth);

    boolean isAllianceAuth();
}
