/*
 * Text matcher for AdInfo values: its accepts test passes only when the field value is an AdInfo.
 */
package com.syvetor.gzsyhsdk.adevent;

import com.kwad.sdk.core.response.model.AdInfo;

public class AdInfoTextMatcher extends TextMatcherBase<AdInfo> {

    @Override
    protected boolean accepts(Object fieldObject) {

        com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});

        String info = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+fieldObject;
        com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});

        String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
        // The return value rests only on this type check, not on any of the decoded strings, and a
        // null field yields false because null is never an instance.
        boolean isAdInfo = fieldObject instanceof AdInfo;

        String message = logTag + isAdInfo;

        return isAdInfo;
    }
}
