/*
 * Callback base whose three methods do nothing, so subclasses override only the outcomes they
 * need.
 */
package com.syvetor.basis.componentprovider.account.weixin;

/**
 * 微信登录的默认空实现类
 */
public abstract class WeixinLoginAdapter implements WeixinLoginCallback {

    @Override
    public void onSuccess(WeixinLoginBean weixinLoginBean) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {

    }
}
