/*
 * Handler for AdTemplate objects that takes its tag from a decoded string and accepts a field only
 * when the value is an AdTemplate.
 */
package com.syvetor.gzsyhsdk.adevent;

import com.kwad.sdk.core.response.model.AdTemplate;

public class AdTemplateHandler extends AdObjectHandler<AdTemplate>{

    public AdTemplateHandler(){
        this.tag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    protected boolean accepts(Object fieldObject) {
        // A null field is never an instance, so null is rejected.
        return fieldObject instanceof AdTemplate;
    }
}
