package com.syvetor.basis.componentprovider.user;

public interface UserProvider {
    /** 用户的归因渠道，未归因为空 */
    String getAttributionChannel();
}
