/*
 * Loads two bundled JSON config files into one shared string map and answers key lookups from it.
 * initConfigFile must run first. It fills mBaseInfo from bcore_config.json, then walks
 * bcore_module_config.json: entries that carry module_name are returned as the module list, and
 * every other entry is merged into the same map. It then hands the sp_version file to
 * ConfigVersion. attachBaseContext later overlays sdk_list entries onto the map, and getValue and
 * getConfigInfo read from it, so later merges win over file values with the same key.
 */
package com.elvano.bcore.module.config;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.json.JSONArray;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.utils.AppUtils;
import com.elvano.bcore.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/** 
 * @ClassName: ConfigHandler 
 * @Description: 配置文件处理器
 */
public class ConfigHandler {
	
	//所有的配置信息
	private Map<String, String> mBaseInfo;
	
	
	/**
	 * @ClassName: InstanceImpl 
	 * @Description: Instance内部类
	 */
	private static class InstanceImpl {
		private static final ConfigHandler mInstance = new ConfigHandler();
		
		private InstanceImpl() {
			
		}
	}
	
	private ConfigHandler() {
		
	}
	
	/**
	 * The holder class is initialized on first call here, so the JVM creates the single instance
	 * lazily and only once.
	 */
	public static final ConfigHandler getInstance() {
		return InstanceImpl.mInstance;
	}
	
	/** 
	 * @Title: initConfigFile 
	 * @Description: 初始化配置文件
	 * @return Map<String,JSONObject> 配置有module的list
	 */
	public Map<String, JSONObject> initConfigFile(Context context) {
		BCoreLog.i("init Config file start");
		Map<String, JSONObject> moduleList = new HashMap<String, JSONObject>();
		// A non-null map means an earlier call already loaded the base file, so this call only
		// logs and returns the new, empty module map.
		if (mBaseInfo!=null) {
			BCoreLog.i("init config file success");
		} else {
			// 1 读取base配置文件
			String baseInfo = AppUtils.readFileToString(context, "bcore_config.json");
			if (TextUtils.isEmpty(baseInfo)) {
				BCoreLog.e("init base config file failed, file is empty, please check file bcore_config.json");
				return moduleList;
			}
			JSONObject baseJson = JsonUtils.parseObject(baseInfo);
			// A null parse result is kept as null, so the check below reports an unparsable file
			// and an empty object the same way.
			mBaseInfo = baseJson == null ? null : StringUtil.jsonToMap(baseJson);
			BCoreLog.v("baseInfo: " + mBaseInfo);
			if (mBaseInfo==null||mBaseInfo.isEmpty()) {
				BCoreLog.e("init base config file failed, convert wrong, please check file bcore_config.json");
				BCoreLog.e("file content: " + baseInfo);
				return moduleList;
			} else {
				BCoreLog.i("init base config file end");
			}
			
			// 2 读取modules配置文件
			String moduleInfo = AppUtils.readFileToString(context, "bcore_module_config.json");
			if (TextUtils.isEmpty(moduleInfo)) {
				BCoreLog.e("init module config file failed, file is empty, please check file bcore_module_config.json");
				return moduleList;
			}
			JSONObject modulesInfo = JsonUtils.parseObject(moduleInfo);
			BCoreLog.v("modulesInfo: " + modulesInfo);
			if (modulesInfo==null||modulesInfo.isEmpty()) {
				BCoreLog.e("init module config file failed, convert wrong, please check file bcore_module_config.json");
				BCoreLog.e("file content: " + moduleInfo);
				return moduleList;
			}
			//1 遍历已有的所有配置模块
			String key = "";
			Object value = null;
			// A JSON object with module_name is stored under that name, not under its JSON key.
			// Any other entry goes into mBaseInfo as its string form and replaces a base-file
			// value with the same key. For example, {"pay":{"module_name":"wxpay"},"app_id":7}
			// yields module wxpay and app_id="7".
			for (Map.Entry<String, Object> entry : modulesInfo.entrySet()) {
				key = entry.getKey();
				value = entry.getValue();
				BCoreLog.v("key: " + key + ", value: " + value);
				// Null values are skipped and never reach mBaseInfo.
				if (value==null) {
					BCoreLog.w("key: " + key + ", value is empty");
					continue;
				}
				if (value instanceof JSONObject) {
					JSONObject moduleInfoItem = JsonUtils.parseObject(value.toString());
					if (moduleInfoItem.containsKey("module_name")) {
						String moduleNameStr = moduleInfoItem.getString("module_name");
						BCoreLog.i("module: " + moduleNameStr + " read success");
						moduleList.put(moduleNameStr, moduleInfoItem);
					} else {
						BCoreLog.d("key: " + key + " read success");
						mBaseInfo.put(key, value.toString());
					}
				} else {
					BCoreLog.d("key: " + key + " read success");
					mBaseInfo.put(key, value.toString());
				}
			}
			// With no module found, sp_version is not read and ConfigVersion keeps its empty
			// defaults.
			if (moduleList.isEmpty()) {
				BCoreLog.e("init module config file failed, no module, please check file bcore_module_config.json");
				return moduleList;
			}
			BCoreLog.i("init module config file end");
			BCoreLog.d("module count " + moduleList.size());
			ConfigVersion.getInstance().init(AppUtils.readFileToString(context, "sp_version"));
			BCoreLog.i("init config file end");
		}
		return moduleList;
	}
	
	/** 
	 * @Title: attachBaseContext 
	 * @Description: 解析传入配置中sdk_list的各项，并合入配置信息
	 * @param configInfo 配置内容（json）
	 */
	public void attachBaseContext(String configInfo) {
		if (!TextUtils.isEmpty(configInfo)) {
			JSONObject configJson = JsonUtils.parseObject(configInfo);
			JSONArray sdkList = configJson.getJSONArray("sdk_list");
			if (sdkList==null||sdkList.isEmpty()) {
				BCoreLog.w("config module content is empty,");
			} else {
				// Each object in sdk_list is flattened and merged into mBaseInfo, so
				// initConfigFile must already have filled the map. Later items override earlier
				// items and file values for equal keys, and non-object items are skipped.
				for (Object sdkInfo : sdkList) {
					if (sdkInfo==null||!(sdkInfo instanceof JSONObject)) {
						continue;
					}
					mBaseInfo.putAll(StringUtil.jsonToMap(JsonUtils.parseObject(sdkInfo.toString())));
				}
			}
		}
		
	}
	
	/** 
	 * @Title: getValue 
	 * @Description: 获取value
	 * @param params 包含key
	 * @return String 返回值，未传key时为null
	 */
	public String getValue(Map<String, Object> params) {
		BCoreLog.d("getValue");
		String value = null;
		// A missing params map or key returns null, while an unknown key returns the empty default
		// from getConfigInfo.
		if (params==null||params.get("key")==null) {
			BCoreLog.w("getValue failed, please put key");
			return value;
		}
		String key = StringUtil.toString(params.get("key"));
		value = getConfigInfo(key, "");
		BCoreLog.d(key + "=" + value);
		return value;
	}
	
	public String getConfigInfo(String key, String defValue) {
		String result = null;
		if (mBaseInfo!=null) {
			result = mBaseInfo.get(key);
		}
		// An empty stored value counts as absent: with a="" stored, getConfigInfo("a","x") returns
		// "x". Before initConfigFile has run, every lookup returns defValue.
		return TextUtils.isEmpty(result) ? defValue : result;
	}
	
	
}
