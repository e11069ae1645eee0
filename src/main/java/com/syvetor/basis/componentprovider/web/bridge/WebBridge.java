package com.syvetor.basis.componentprovider.web.bridge;

/**
 * 主业务交给网页的桥
 */
public interface WebBridge {
}
