/*
 * Public-field record of one cached ad: id, ecpm, content and load time.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 某广告位上仍有效的一条缓存
 */
public class ValidCache {
    public String adId;
    public double ecpm;
    public String content;
    public long loadTime;
}
