/*
 * Reuses every interstitial load and show step; only getAdType differs, and load passes that type
 * to the controller.
 */
package com.syvetor.gzsyhsdk.ad.format;

import com.syvetor.gzsyhsdk.ad.holder.AdHolder;
import com.syvetor.gzsyhsdk.load.atype.AType;

public class FullVideoAdapter extends InterstitialAdapter {
    public FullVideoAdapter(AdHolder.AdHolderParams holderParams) {
        super(holderParams);
    }

    @Override
    public AType getAdType() {
        return AType.FULL_VIDEO;
    }
}
