/*
 * Handler for AdInfo objects that takes its tag from a decoded string and accepts a field only
 * when the value is an AdInfo.
 */
package com.syvetor.gzsyhsdk.adevent;

import com.kwad.sdk.core.response.model.AdInfo;

/**
 * AdInfo
 */
public class AdInfoHandler extends AdObjectHandler<AdInfo> {

    public AdInfoHandler(){
        this.tag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    protected boolean accepts(Object fieldObject) {
        // A null field is never an instance, so null is rejected.
        return fieldObject instanceof AdInfo;
    }
}
