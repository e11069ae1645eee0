/*
 * Text matcher for AdTemplate values: its accepts test passes only when the field value is an
 * AdTemplate.
 */
package com.syvetor.gzsyhsdk.adevent;

import com.kwad.sdk.core.response.model.AdTemplate;

public class AdTemplateTextMatcher extends TextMatcherBase<AdTemplate> {

    @Override
    protected boolean accepts(Object fieldObject) {

        com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});

        String info = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+fieldObject;
        com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});

        String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
        // The return value rests only on this type check, not on any of the decoded strings, and a
        // null field yields false because null is never an instance of AdTemplate.
        boolean isAdTemplate = fieldObject instanceof AdTemplate;

        String message = logTag + isAdTemplate;

        return isAdTemplate;
    }

}
