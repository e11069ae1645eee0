/*
 * AdRequest subtype that adds setAdPosition, which stores its argument as the position id.
 */
package com.syvetor.basis.componentprovider.syh.bean;

public class AdLoadParams extends AdRequest {
    public void setAdPosition(String position) {
        setPositionId(position);
    }
}
