/*
 * Event data holder for JSONObject values, with its tag set to null.
 */
package com.syvetor.gzsyhsdk.adevent;

import org.json.JSONObject;

public class NullDataHolder extends EventDataHolder<JSONObject> {

    public NullDataHolder(){
        this.tag = null;
    }


}
