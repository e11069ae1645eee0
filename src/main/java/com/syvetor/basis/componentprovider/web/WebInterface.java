package com.syvetor.basis.componentprovider.web;

/**
 * 网页可调用的 JS 接口对象
 */
public interface WebInterface {
}
