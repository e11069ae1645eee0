/*
 * Hands ad creation to the Syh service's createAdFromRequest, looking up the service through
 * ComponentManager on each call.
 */
package com.syvetor.basis.componentprovider.ad;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;

/**
 * 广告由广告 SDK 服务创建
 */
public class SyhAdProvider implements AdProvider {
    @Override
    public AdCallback createAdLoader(AdRequest request) {
        return ComponentManager.Companion.getInstance().getSyhService().createAdFromRequest(request);
    }
}
