/*
 * Event data holder for JSONObject values, with its tag set to null.
 */
package com.syvetor.gzsyhsdk.adevent;

import org.json.JSONObject;

public class EmptyDataHolder extends EventDataHolder<JSONObject> {

    public EmptyDataHolder() {
        this.tag = null;
    }
}
