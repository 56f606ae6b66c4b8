package com.elvano.bcore.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.module.config.ConfigModule;
import com.elvano.bcore.utils.ClassUtils;
import com.elvano.bcore.utils.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * BCore 模块管理：读取 bcore_module_config.json 中的模块列表，按 module_class 加载各模块，
 * 把 attachBaseContext / appOnCreate / init 分发给每个模块，并按模块名转发 callFunction
 */
public class BCoreModuleManager {

	/** BCore sdk version */
	private static final String SDK_VERSION = "4.0.0";

	private static final BCoreModuleManager mInstance = new BCoreModuleManager();

	/** loaded modules by module name, with their config entry */
	private final Map<String, BCoreModule> mModules = new LinkedHashMap<String, BCoreModule>();
	private final Map<String, JSONObject> mModuleCfgs = new LinkedHashMap<String, JSONObject>();

	private Activity mActivity;
	private OnModuleListener mModuleListener;

	private BCoreModuleManager() {
	}

	public static BCoreModuleManager getInstance() {
		return mInstance;
	}

	/**
	 * Application attachBaseContext: reads the log control and the config files, loads every
	 * module and hands each its config entry
	 */
	public void attachBaseContext(Application application, Context base) {
		BCoreLog.initClientLog(base);
		Map<String, JSONObject> moduleList = ConfigModule.getInstance().initConfigFile(base);
		for (Map.Entry<String, JSONObject> entry : moduleList.entrySet()) {
			BCoreModule module = ClassUtils.classLoading(entry.getValue().getString("module_class"));
			if (module == null) {
				BCoreLog.w("module " + entry.getKey() + " load failed");
				continue;
			}
			mModules.put(entry.getKey(), module);
			mModuleCfgs.put(entry.getKey(), entry.getValue());
		}
		for (Map.Entry<String, BCoreModule> entry : mModules.entrySet()) {
			entry.getValue().attachBaseContext(application, base, mModuleCfgs.get(entry.getKey()).toJSONString());
		}
	}

	/** Application onCreate */
	public void appOnCreate(Context context) {
		for (BCoreModule module : mModules.values()) {
			module.appOnCreate(context);
		}
	}

	/** launch Activity onCreate */
	public void init(Activity activity, OnModuleListener listener) {
		mActivity = activity;
		mModuleListener = listener;
		for (Map.Entry<String, BCoreModule> entry : mModules.entrySet()) {
			entry.getValue().init(activity, StringUtil.jsonToMap(mModuleCfgs.get(entry.getKey())), listener);
		}
	}

	/**
	 * @return the module's result, or null for a module that is not loaded
	 */
	public Object callFunction(String moduleName, String function, Map<String, Object> params) {
		BCoreLog.d("callFunction: " + moduleName + "." + function);
		BCoreModule module = mModules.get(moduleName);
		if (module == null) {
			BCoreLog.w("module " + moduleName + " is not loaded");
			return null;
		}
		return module.callFunction(function, params);
	}

	public Activity getActivity() {
		return mActivity;
	}

	public OnModuleListener getModuleListener() {
		return mModuleListener;
	}

	public String getSdkVersion() {
		return SDK_VERSION;
	}
}
