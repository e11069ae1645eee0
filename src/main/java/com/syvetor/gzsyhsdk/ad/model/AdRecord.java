/*
 * Plain data holder for one loaded ad: the loader and source that produced it, its load time,
 * source type, title, content, price, extra text and identifiers.
 */
package com.syvetor.gzsyhsdk.ad.model;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.gzsyhsdk.ad.source.base.AdSourceLoader;

public class AdRecord {
    public AdLoader adLoader;
    /**
     * 来源
     */
    public AdSourceLoader source;
    public long loadTime;
    public AInfoAdSourceType sourceType;
    public String title;
    public String content;
    public double price;
    public String extra;

    public String adId;

    public String placementId;

}
