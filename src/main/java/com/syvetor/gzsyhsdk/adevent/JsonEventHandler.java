package com.syvetor.gzsyhsdk.adevent;

import org.json.JSONObject;

/**
 * JSONObject
 */
public class JsonEventHandler extends EventHandlerBase<JSONObject> {


}
