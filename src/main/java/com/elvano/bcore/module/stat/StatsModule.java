/*
 * Registers statistics as module "stats" and makes sure AnalysisSDK is initialized at most once
 * before use. appOnCreate initializes it only in the main process. callFunction initializes it
 * lazily from the current activity before forwarding the call to StatsExternal.
 */
package com.elvano.bcore.module.stat;

import android.app.ActivityManager;
import android.content.Context;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.base.BCoreModule;
import com.elvano.bcore.base.BCoreUrls;
import com.elvano.bcore.utils.ClassUtils;

import java.util.Map;

public class StatsModule extends BCoreModule {
	
	/**
	 * Set only after AnalysisSDK.init returns, so a null context leaves it false and a later call
	 * retries.
	 */
	private boolean isInit = false;
	
	/**
	 * @ClassName: InstanceImpl 
	 * @Description: Instance内部类
	 */
	private static class InstanceImpl {
		private static final StatsModule mInstance = new StatsModule();
		
		private InstanceImpl() {
			
		}
	}
	
	/** 
	 * @Title: getInstance 
	 * @Description: 获取StatsModule实例
	 * @return StatsModule 实例
	 */
	public static StatsModule getInstance() {
		return InstanceImpl.mInstance;
	}
	
	private StatsModule() {
		
	}
	
	@Override
	public String getModuleName() {
		return "stats";
	}
	
	@Override
	public String getModuleVersion() {
		return "4.0.0";
	}
	
	@Override
	public void appOnCreate(Context context) {
		BCoreLog.d("applicationOnCreate");
		// The main process is the one named after the package. When no running process matches
		// this pid, the name is null, the comparison fails and init is skipped.
		Context app = context.getApplicationContext();
		// 仅在主进程中初始化统计
		if (app.getPackageName().equals(getCurrentProcessName(app))) {
			initStats(app);
		}
	}
	
	private String getCurrentProcessName(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo processInfo : activityManager
				.getRunningAppProcesses()) {
			// The entry whose pid equals this process's pid supplies its name.
			if (processInfo.pid == android.os.Process.myPid()) {
				return processInfo.processName;
			}
		}
		return null;
	}
	
	@Override
	public Object callFunction(String key, Map<String, Object> params) {
		// Initializes here when appOnCreate did not, for example outside the main process; after
		// the first success this call does nothing.
		initStats(mActivity);
		return ClassUtils.invoke(StatsExternal.getInstance(), "stats", key, params);
	}
	
	public void initStats(Context context) {
		if (isInit) {
			return ;
		}
		if (context==null) {
			BCoreLog.w("init stats module failed, context is null");
			return ;
		}
		BCoreLog.d("init stats module start");
		// Passes the isForeign flag from BCoreUrls into the SDK's init along with the context.
		AnalysisSDK.getInstance().init(context, BCoreUrls.getInstance().isForeign());
		BCoreLog.d("init stats module end");
		isInit = true;
	}

}
