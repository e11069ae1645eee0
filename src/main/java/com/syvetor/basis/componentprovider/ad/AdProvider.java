/*
 * Creates ad handles from a request. createLoader and createAdRequest are aliases that both end in
 * createAdLoader, so implementers supply only that one method.
 */
package com.syvetor.basis.componentprovider.ad;

import com.syvetor.basis.componentprovider.syh.AdCallback;
import com.syvetor.basis.componentprovider.syh.bean.AdRequest;

/**
 * 广告工厂：按请求创建广告句柄
 */
public interface AdProvider {
    AdCallback createAdLoader(AdRequest request);

    default AdCallback createLoader(AdRequest request) {
        return createAdLoader(request);
    }

    default AdCallback createAdRequest(AdRequest request) {
        return createAdLoader(request);
    }
}
