/*
 * Declares no members and inherits all behaviour from EventHandlerBase typed to JSONObject.
 */
package com.syvetor.gzsyhsdk.adevent;

import org.json.JSONObject;

public class EventSourceHandler extends EventHandlerBase<JSONObject>{
}
