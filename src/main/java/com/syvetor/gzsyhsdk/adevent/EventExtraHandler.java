package com.syvetor.gzsyhsdk.adevent;

import org.json.JSONObject;

/**
 * eventExtra
 */
public class EventExtraHandler extends EventHandlerBase<JSONObject> {
}
