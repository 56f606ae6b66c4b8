package com.elvano.bcore.utils;

import com.elvano.android.framework.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * @return "" for null, else the object's text
	 */
	public static String toString(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/**
	 * @return the json's entries, each value as text
	 */
	public static Map<String, String> jsonToMap(JSONObject json) {
		Map<String, String> map = new HashMap<String, String>();
		if (json != null) {
			for (Map.Entry<String, Object> entry : json.entrySet()) {
				map.put(entry.getKey(), toString(entry.getValue()));
			}
		}
		return map;
	}
}
