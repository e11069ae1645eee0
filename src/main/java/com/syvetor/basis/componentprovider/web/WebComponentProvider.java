package com.syvetor.basis.componentprovider.web;

/**
 * 网页组件
 */
public interface WebComponentProvider {
}
