package com.syvetor.basis.componentprovider.syh.bean;

/**
 * SDK 请求的结果
 */
public class SyhResult {
}
