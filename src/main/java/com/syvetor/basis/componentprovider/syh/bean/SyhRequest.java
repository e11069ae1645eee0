package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 浮层页面的加载请求
 */
public class SyhRequest {
}
