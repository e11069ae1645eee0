/*
 * Fastjson fills these public fields from the app common info JSON, matching each by its
 * @JSONField name; keys absent from the JSON leave their fields null.
 */
package com.syvetor.basis.config2;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 第三方配置id
 */
public class AppIdConfig {
    @JSONField(name = "wxAppid")
    public String wxAppId;
    @JSONField(name = "wxAppSecret")
    public String wxAppSecret;
    @JSONField(name = "csjAppid")
    public String csjAppId;
    @JSONField(name = "sigmobAppid")
    public String sigmobAppId;
    @JSONField(name = "oceanAppId")
    public String oceanAppId;

}
