/*
 * Answers every getEmptyString call with a zero-length string literal.
 */
package com.syvetor.vipgift.provider;

import sdk.core.provider.StringProvider;

public class EmptyStringProvider implements StringProvider {

    @Override
    public String getEmptyString() {
        return "";
    }
}
