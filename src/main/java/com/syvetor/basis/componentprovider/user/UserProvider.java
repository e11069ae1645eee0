/*
 * Contract for reading and storing the user's attribution channel.
 */
package com.syvetor.basis.componentprovider.user;

public interface UserProvider {
    /** 归因数据里渠道的键 */
    String KEY_ATTRIBUTION_CHANNEL = "channel";

    /** 用户的归因渠道，未归因为空 */
    String getAttributionChannel();

    void setAttributionChannel(String attributionChannel);
}
