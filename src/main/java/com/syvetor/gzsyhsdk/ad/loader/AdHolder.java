package com.syvetor.gzsyhsdk.ad.loader;

import com.syvetor.gzsyhsdk.ad.holder.AdHolder.AdHolderParams;

/**
 * 适配器用的名字：即 ad.holder.AdHolder（AdHolderParams 随之继承）
 */
public class AdHolder extends com.syvetor.gzsyhsdk.ad.holder.AdHolder {
    public AdHolder(AdHolderParams params) {
        super(params);
    }
}
