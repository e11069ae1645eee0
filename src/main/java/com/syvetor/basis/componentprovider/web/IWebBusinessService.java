/*
 * ARouter provider for web business: it is told when the user changes and supplies the page JS
 * interface.
 */
package com.syvetor.basis.componentprovider.web;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 网页业务服务，由 ARouter 路由 /web_business/service/main 提供
 */
public interface IWebBusinessService extends IProvider {
    void onUserChanged(String userId);

    WebInterface getWebInterface();
}
