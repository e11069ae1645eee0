// Stand-in for blankj utilcode JsonUtils: pretty-prints JSON text (4-space indent), or returns it unchanged.
package com.blankj.utilcode.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static String formatJson(String json) {
        try {
            String t = json.trim();
            if (t.startsWith("{")) return new JSONObject(t).toString(4);
            if (t.startsWith("[")) return new JSONArray(t).toString(4);
        } catch (JSONException | NullPointerException ignored) {
        }
        return json;
    }
}
