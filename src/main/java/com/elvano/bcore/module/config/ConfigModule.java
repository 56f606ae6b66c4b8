/*
 * Exposes the config feature as the framework module named "config" and delegates its work to the
 * ConfigHandler singleton.
 */
package com.elvano.bcore.module.config;

import android.app.Application;
import android.content.Context;

import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.base.BCoreModule;
import com.elvano.bcore.utils.ClassUtils;

import java.util.Map;

public class ConfigModule extends BCoreModule {
	
	/**
	 * @ClassName: InstanceImpl 
	 * @Description: Instance内部类
	 */
	private static class InstanceImpl {
		private static final ConfigModule mInstance = new ConfigModule();
		
		private InstanceImpl() {
			
		}
	}
	
	/** 
	 * @Title: getInstance 
	 * @Description: 获取ConfigModule实例
	 * @return ConfigModule 实例
	 */
	public static ConfigModule getInstance() {
		return InstanceImpl.mInstance;
	}
	
	private ConfigModule() {
		
	}

	@Override
	public String getModuleName() {
		return "config";
	}
	
	@Override
	public String getModuleVersion() {
		return "4.0.0";
	}

	/** 
	 * @Title: initConfigFile 
	 * @Description: 读取配置文件内容
	 * @return Map<String,JSONObject> 配置文件中模块列表
	 */
	public Map<String, JSONObject> initConfigFile(Context context) {
		// Returns modules keyed by module_name and fills the base map that attachBaseContext later
		// merges into.
		return ConfigHandler.getInstance().initConfigFile(context);
	}
	
	@Override
	public void attachBaseContext(Application app, Context base, String channelInfo) {
		BCoreLog.d("attachBaseContext");
		// Only channelInfo is used, and it is parsed for an sdk_list array.
		ConfigHandler.getInstance().attachBaseContext(channelInfo);
	}
	
	@Override
	public Object callFunction(String key, Map<String, Object> params) {
		BCoreLog.d("callFunction");
		// The key and params go to ClassUtils.invoke with the handler as target, along with this
		// module's name.
		return ClassUtils.invoke(ConfigHandler.getInstance(), "config", key, params);
	}

	
}
