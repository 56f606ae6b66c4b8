/*
 * Turns the JSON version file into display strings for three groups (third-party, plugin and
 * framework), each with a login part and a pay part. init splits the parsed object into the three
 * sections. Each section's login object is formatted as name(version) and its pay array as a
 * pipe-joined list. The getters return these strings, and the plugin and framework getters join
 * login and pay together.
 */
package com.elvano.bcore.module.config;

import android.text.TextUtils;

import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.json.JSONArray;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.base.BCoreLog;

/** 
 * @ClassName: ConfigVersion 
 * @Description: 存储plugin版本相关的信息
 */
public class ConfigVersion {
	
	/**
	 * All six strings start empty, and a section missing from the file leaves its two values
	 * unchanged.
	 */
	private String thirdLoginVersion = "";
	private String thirdPayVersion = "";
	private String pluginLoginVersion = "";
	private String pluginPayVersion = "";
	private String frameLoginVersion = "";
	private String framePayVersion = "";
	
	/**
	 * @ClassName: InstanceImpl 
	 * @Description: Instance内部类
	 */
	private static class InstanceImpl {
		private static final ConfigVersion mInstance = new ConfigVersion();
		
		private InstanceImpl() {
			
		}
	}
	
	private ConfigVersion() {
		
	}
	
	public static ConfigVersion getInstance() {
		return InstanceImpl.mInstance;
	}

	/** 
	 * @Title: init 
	 * @Description: 初始化插件版本信息
	 * @param versionInfo 从配置文件中读取的插件版本信息
	 */
	public void init(String versionInfo) {
		// Unparsable input returns early and keeps every earlier value.
		JSONObject version = JsonUtils.parseObject(versionInfo);
		if (version==null) {
			BCoreLog.w("init version config failed, ignored");
			return ;
		}
		parseThirdVersion(version.getJSONObject("third_version"));
		parsePluginVersion(version.getJSONObject("plugin_version"));
		parseFrameVersion(version.getJSONObject("frame_version"));
	}
	
	/** 
	 * @Title: parseThirdVersion 
	 * @Description: 解析第三方版本
	 * @param third_version 所有的第三方版本的jsonobject
	 */
	private void parseThirdVersion(JSONObject third_version) {
		if (third_version!=null) {
			thirdLoginVersion = parseLoginName(third_version.getJSONObject("login_version"));
			thirdPayVersion = parsePayName(third_version.getJSONArray("pay_version"));
		}
	}
	
	/** 
	 * @Title: parsePluginVersion 
	 * @Description: 解析原生插件
	 * @param plugin_version 所有原生插件的jsonobject
	 */
	private void parsePluginVersion(JSONObject plugin_version) {
		if (plugin_version!=null) {
			pluginLoginVersion = parseLoginName(plugin_version.getJSONObject("login_version"));
			pluginPayVersion = parsePayName(plugin_version.getJSONArray("pay_version"));
		}
	}
	
	/** 
	 * @Title: parseFrameVersion 
	 * @Description: 解析框架
	 * @param frame_version 框架版本
	 */
	private void parseFrameVersion(JSONObject frame_version) {
		if (frame_version!=null) {
			frameLoginVersion = parseLoginName(frame_version.getJSONObject("login_version"));
			framePayVersion = parsePayName(frame_version.getJSONArray("pay_version"));
		}
	}
	
	/** 
	 * @Title: parseLoginName 
	 * @Description: 解析登陆版本（login_version中的channel_name和channel_version项）
	 * @param loginVersion 登陆版本的jsonobject
	 * @return String
	 */
	private String parseLoginName(JSONObject loginVersion) {
		// Builds name(version) from channel_name and channel_version; for example,
		// {"channel_name":"qq","channel_version":"3.1"} gives qq(3.1). A null object gives the
		// empty string.
		if (loginVersion==null) {
			return "";
		} else {
			return loginVersion.getString("channel_name") + "(" + loginVersion.getString("channel_version") + ")";
		}
	}
	
	/** 
	 * @Title: parsePayName 
	 * @Description: 解析支付版本（payArray，pay_version项）
	 * @param payArray 支付版本的jsonarray
	 * @return String
	 */
	private String parsePayName(JSONArray payArray) {
		if (payArray!=null) {
			JSONObject payObj = null;
			StringBuffer sb = new StringBuffer();
			for (Object payItem : payArray) {
				// Only object items are formatted, and other array items are dropped without a
				// separator. For example, [{a,1}, 5, {b,2}] gives a(1)|b(2).
				if (payItem instanceof JSONObject) {
					payObj = (JSONObject) payItem;
					// The pipe is added only once the buffer holds text, so the result never
					// starts with a separator.
					if (sb.length()>0) {
						sb.append("|" + payObj.getString("channel_name") 
								+ "(" + payObj.getString("channel_version") + ")");
					} else {
						sb.append(payObj.getString("channel_name") 
								+ "(" + payObj.getString("channel_version") + ")");
					}
				}
			}
			return sb.toString();
		} else {
			return "";
		}
	}

	/** 
	 * @Title: getThirdLoginVersion 
	 * @Description: 获取第三方登陆版本信息
	 * @return String 形式为name(version)
	 */
	public String getThirdLoginVersion() {
		return thirdLoginVersion;
	}

	/** 
	 * @Title: getThirdPayVersion 
	 * @Description: 获取第三方支付版本信息
	 * @return String 形式为name(version)|name(version)|...
	 */
	public String getThirdPayVersion() {
		return thirdPayVersion;
	}

	/** 
	 * @Title: getPluginVersion 
	 * @Description: 获取原生插件版本信息
	 * @return String 登陆版本与支付版本以|连接
	 */
	public String getPluginVersion() {
		// An empty part is left out together with its separator. Login wx(2) with empty pay gives
		// wx(2), both set gives wx(2)|a(1), and both empty gives "".
		if (TextUtils.isEmpty(pluginLoginVersion)
				&&TextUtils.isEmpty(pluginPayVersion)) {
			return "";
		} else if (TextUtils.isEmpty(pluginLoginVersion)) {
			return pluginPayVersion;
		} else if (TextUtils.isEmpty(pluginPayVersion)) {
			return pluginLoginVersion;
		} else {
			return pluginLoginVersion + "|" + pluginPayVersion;
		}
	}

	/** 
	 * @Title: getFrameVersion 
	 * @Description: 获取框架版本信息
	 * @return String 登陆版本与支付版本以|连接
	 */
	public String getFrameVersion() {
		// Applies the same joining rule as getPluginVersion to the framework strings.
		if (TextUtils.isEmpty(frameLoginVersion)
				&&TextUtils.isEmpty(framePayVersion)) {
			return "";
		} else if (TextUtils.isEmpty(frameLoginVersion)) {
			return framePayVersion;
		} else if (TextUtils.isEmpty(framePayVersion)) {
			return frameLoginVersion;
		} else {
			return frameLoginVersion + "|" + framePayVersion;
		}
	}
	
}
