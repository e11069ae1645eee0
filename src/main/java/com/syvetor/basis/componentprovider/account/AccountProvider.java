/*
 * Source of the logged-in account; SyhAccountProvider builds it from the Syh service.
 */
package com.syvetor.basis.componentprovider.account;

public interface AccountProvider {
    /** 当前登录的账号，未登录为 null */
    AccountInfo getUserInfo();
}
