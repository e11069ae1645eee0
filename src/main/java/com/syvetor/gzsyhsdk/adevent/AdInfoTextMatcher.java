package com.syvetor.gzsyhsdk.adevent;

import com.kwad.sdk.core.response.model.AdInfo;

public class AdInfoTextMatcher extends TextMatcherBase<AdInfo> {

    @Override
    protected boolean accepts(Object fieldObject) {

        com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});

        String info = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+fieldObject;
        com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});

        String tag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
        boolean ad = fieldObject instanceof AdInfo;

        String msg2 = tag + ad;

        return ad;
    }
}
