/*
 * Reuses the whole interstitial load and show flow and reports only AType.FULL_VIDEO as its type.
 */
package com.syvetor.gzsyhsdk.adapter;

import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.load.atype.AType;

public class FullVideoAdAdapter extends InterstitialAdAdapter {

    public FullVideoAdAdapter(AdHolder.AdHolderParams params) {
        super(params);
    }

    @Override
    public AType getAdType() {
        return AType.FULL_VIDEO;
    }
}
