package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 广告 SDK 初始化参数
 */
public class SyhInitParams {
}
