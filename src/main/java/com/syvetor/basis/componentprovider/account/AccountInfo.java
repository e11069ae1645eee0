/*
 * Login record mapped from JSON by fastjson. Each public field binds to the key named in its
 * JSONField annotation, and productId is bound to the key prdId rather than its own name.
 */
package com.syvetor.basis.componentprovider.account;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 登录信息体
 */
public class AccountInfo {
    /**
     * accessToken
     */
    @JSONField(name = "accessToken")
    public String accessToken;
    @JSONField(name = "userId")
    public String userId;
    /**
     * 头像图片
     */
    @JSONField(name = "headImgUrl")
    public String headImgUrl;
    /**
     * 产品id
     */
    @JSONField(name = "prdId")
    public String productId;
    /**
     * createTime, below, is a long. The shown code does not fix its unit.
     */
    @JSONField(name = "phoneId")
    public String phoneId;
    /**
     * 创建登录时间
     */
    @JSONField(name = "ctime")
    public long createTime;
}
