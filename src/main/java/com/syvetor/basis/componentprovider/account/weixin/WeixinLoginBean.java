/*
 * Plain carrier of WeChat login results. Every field is a public String, including expiresIn, so
 * callers must parse any numbers themselves.
 */
package com.syvetor.basis.componentprovider.account.weixin;

/**
 * 回调给业务层的登录信息实体类
 */
public class WeixinLoginBean {
    public String openId;
    public String nickname;
    public String headImgUrl;
    public String gender;
    public String province;
    public String city;
    public String unionId;
    public String accessToken;
    public String refreshToken;
    public String expiresIn;
    public String scope;
}
