/*
 * Implemented by whatever loaded an ad, so callers can ask which external ad source type it came
 * from.
 */
package com.syvetor.gzsyhsdk.ad.model;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

/**
 * 加载出一条广告的加载者（广告形式适配器）
 */
public interface AdLoader {
    AInfoAdSourceType getAdSourceType();
}
