/*
 * Event data holder for JSONObject values whose tag is a decoded string.
 */
package com.syvetor.gzsyhsdk.adevent;

import org.json.JSONObject;

/**
 * 有 tag 的事件处理
 */
public class TaggedDataHolder extends EventDataHolder<JSONObject> {

    public TaggedDataHolder() {
        this.tag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
    }

}
