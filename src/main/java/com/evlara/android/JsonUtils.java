package com.evlara.android;

import org.json.JSONObject;

/**
 * JSON helpers.
 */
public class JsonUtils {

    /** @return the key's value as text, or defValue when it is missing or null */
    public static String getString(JSONObject json, String key, String defValue) {
        return json.isNull(key) ? defValue : json.optString(key, defValue);
    }
}
