package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 广告 SDK 状态信息，由 SDK 交给主业务
 */
public class SyhInfo {
}
