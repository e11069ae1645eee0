package com.syvetor.basis.componentprovider.account.weixin;

import com.syvetor.vipgift.StringDecoder;

/**
 * 微信登录的回调方法
 */
public interface WeixinLoginCallback {

    String LOGIN_CONSTANT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 返回微信的登录Bean给业务层，用于登录成功
     *
     * @param weixinLoginBean 微信登录Bean
     */
    void onSuccess(WeixinLoginBean weixinLoginBean);

    /**
     * 取消登录
     */
    void onCancel();

    /**
     * 微信获取失败
     *
     * @param message 错误信息
     */
    void onError(String message);

}
