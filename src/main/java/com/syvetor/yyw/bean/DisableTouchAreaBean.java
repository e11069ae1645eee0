/*
 * Rectangle mapped from JSON, in dp: x and y give the position, w and h the size, each read from
 * the key of the same name.
 */
package com.syvetor.yyw.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 网页上可触摸的区域，单位 dp
 */
public class DisableTouchAreaBean {
    @JSONField(name = "x")
    public float x;
    @JSONField(name = "y")
    public float y;
    @JSONField(name = "w")
    public float w;
    @JSONField(name = "h")
    public float h;
}
