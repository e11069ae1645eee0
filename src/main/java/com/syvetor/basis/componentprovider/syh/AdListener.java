package com.syvetor.basis.componentprovider.syh;

/**
 * 只关心加载结果的广告回调
 */
public abstract class AdListener extends AdRequestListener {
}
