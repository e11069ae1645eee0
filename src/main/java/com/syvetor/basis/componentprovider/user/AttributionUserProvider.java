/*
 * Keeps the attribution channel in memory, starting as an empty string.
 */
package com.syvetor.basis.componentprovider.user;

/**
 * 归因渠道在归因结果到来时交给它
 */
public class AttributionUserProvider implements UserProvider {
    /**
     * volatile, so a value set on one thread is seen by readers on other threads.
     */
    private volatile String attributionChannel = "";

    @Override
    public void setAttributionChannel(String attributionChannel) {
        this.attributionChannel = attributionChannel;
    }

    @Override
    public String getAttributionChannel() {
        return attributionChannel;
    }
}
