// Stand-in for the maker's framework JSON parser (com.elvano.android.framework), which is not served:
// parses with the platform's org.json into the framework's JSONObject and JSONArray.
package com.elvano.android.framework;

import com.elvano.android.framework.json.JSONArray;
import com.elvano.android.framework.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

public class JsonUtils {

    /** @return the object, or null for empty or unreadable text */
    public static JSONObject parseObject(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return (JSONObject) convert(new org.json.JSONObject(text));
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** @return the object as the given Map class, or null for empty or unreadable text */
    @SuppressWarnings("unchecked")
    public static <T> T parseObject(String text, Class<T> clazz) {
        JSONObject json = parseObject(text);
        if (json == null || clazz.isInstance(json)) {
            return (T) json;
        }
        try {
            Map<String, Object> map = (Map<String, Object>) clazz.getDeclaredConstructor().newInstance();
            map.putAll(json);
            return (T) map;
        } catch (Exception e) {
            return null;
        }
    }

    private static Object convert(Object value) throws org.json.JSONException {
        if (value instanceof org.json.JSONObject) {
            org.json.JSONObject source = (org.json.JSONObject) value;
            JSONObject json = new JSONObject();
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                json.put(key, convert(source.get(key)));
            }
            return json;
        }
        if (value instanceof org.json.JSONArray) {
            org.json.JSONArray source = (org.json.JSONArray) value;
            JSONArray array = new JSONArray();
            for (int i = 0; i < source.length(); i++) {
                array.add(convert(source.get(i)));
            }
            return array;
        }
        return value == org.json.JSONObject.NULL ? null : value;
    }
}
