// Stand-in for the AppLovin SDK's JSON helpers: only the array lookup with a fallback.
package com.applovin.impl.sdk.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    /** The array under key, or def when it is missing or not an array. */
    public static JSONArray getJSONArray(JSONObject object, String key, JSONArray def) {
        JSONArray array = object.optJSONArray(key);
        return array != null ? array : def;
    }
}
