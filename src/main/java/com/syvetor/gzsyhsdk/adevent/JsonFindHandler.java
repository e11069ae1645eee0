/*
 * Find handler for JSONObject values: it adds a decoded field name to search, accepts values
 * passing matchesEventJson, and hands each found object to fillFindData to fill the EventDataBean.
 */
package com.syvetor.gzsyhsdk.adevent;

import org.json.JSONObject;

public class JsonFindHandler extends FindHandlerCore<JSONObject> {

    public JsonFindHandler(){
        super();
        this.fieldNames.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected boolean accepts(Object fieldObject) {
        return matchesEventJson(fieldObject);
    }

    @Override
    public void handleFoundObject(JSONObject json, com.syvetor.gzsyhsdk.bean.EventDataBean event) {
        fillFindData(json, event);
    }
}
