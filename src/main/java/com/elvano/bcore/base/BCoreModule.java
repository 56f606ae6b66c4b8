package com.elvano.bcore.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Map;

/***
 * BCore 模块基类 <br>
 * 规则：
 * <p>
 * 1. 所有接入 BCore 模块开发者 <b>必须</b> 继承 {@code BCoreModule} 抽象类
 * <p>
 * 2. 所有继承了 {@code BCoreModule} 的模块 <b>必须</b>
 * 实现方法：{@code getModuleName}、{@code getModuleVersion}
 * 、{@code callFunction}
 * <p>
 * 3. 其他方法按需实现即可 <br>
 * 公共参数：
 * <p>
 * 1.{@code mActivity} init 方法被调用时从第一个参数取值，可通过 resetActivity 重置
 */
public abstract class BCoreModule {

	/** 当前 Activity */
	protected Activity mActivity;

	/** BCore 监听回调 */
	protected OnModuleListener mModuleListener;

	/** 获取 模块名称 */
	public abstract String getModuleName();

	/** 获取 模块版本号 */
	public abstract String getModuleVersion();

	/** BCore module check is init */
	public boolean isInit() {
		return mModuleListener != null;
	}

	/**
	 * 模块调用方法
	 *
	 * @param function
	 *            方法名
	 * @param params
	 *            方法参数
	 *
	 * @return 方法执行结果
	 */
	public abstract Object callFunction(String function, Map<String, Object> params);

	/**
	 * return current module Activity
	 *
	 * @return current Activity
	 */
	public Activity getActivity() {
		return mActivity;
	}

	/***
	 * current use BCore listener
	 * 
	 * @return om module listener
	 */
	public OnModuleListener getModuleListener() {
		return mModuleListener;
	}

	/**
	 * attach base context
	 *
	 * @param application
	 *            the application
	 * @param base
	 *            Act BaseContext
	 * @param cfg
	 *            module config data
	 */
	public void attachBaseContext(Application application, Context base, String cfg) {
		BCoreLog.d(getModuleName() + " module unimpl attachBaseContext");
	}

	/**
	 * The Application onCreate, create module
	 *
	 * @param context
	 *            the Application context
	 */
	public void appOnCreate(Context context) {
		BCoreLog.d(getModuleName() + " module unimpl appOnCreate");
	}

	/**
	 * The Application onConfigurationChanged, create module
	 *
	 * @param newConfig
	 *            the new configuration
	 */
	public void appOnConfigurationChanged(Configuration newConfig) {
		BCoreLog.d(getModuleName() + " module unimpl appOnConfigurationChanged");
	}

	/**
	 * The Application onLowMemory, create module
	 */
	public void appOnLowMemory() {
		BCoreLog.d(getModuleName() + " module unimpl appOnLowMemory");
	}

	/**
	 * 初始方法
	 *
	 * @param activity
	 *            当前 Activity
	 * @param cfg
	 *            参数配置
	 * @param listener
	 *            BCore 监听
	 */
	public void init(Activity activity, Map<String, String> cfg, OnModuleListener listener) {
		BCoreLog.d(getModuleName() + " init");
		mActivity = activity;
		mModuleListener = listener;
	}

	/**
	 * 重置当前 Module 的 Activity
	 *
	 * @param activity
	 *            当前 Activity
	 */
	public void resetActivity(Activity activity) {
		BCoreLog.d(getModuleName() + " resetActivity");
		mActivity = activity;
	}

	/**
	 * The activity onStart option, create module method
	 */
	public void onStart() {
		BCoreLog.d(getModuleName() + " module unimpl onStart");
	}

	/**
	 * The activity onResume option, create module method
	 */
	public void onResume() {
		BCoreLog.d(getModuleName() + " module unimpl onResume");
	}

	/**
	 * The activity onPause option, create module method
	 */
	public void onPause() {
		BCoreLog.d(getModuleName() + " module unimpl onPause");
	}

	/**
	 * The activity onStop option, create module method
	 */
	public void onStop() {
		BCoreLog.d(getModuleName() + " module unimpl onStop");
	}

	/**
	 * The activity onRestart option, create module method
	 */
	public void onRestart() {
		BCoreLog.d(getModuleName() + " module unimpl onRestart");
	}

	/**
	 * The activity onNewIntent option, create module method
	 *
	 * @param intent
	 *            activity onNewIntent new intent
	 */
	public void onNewIntent(Intent intent) {
		BCoreLog.d(getModuleName() + " module no unimpl onNewIntent");
	}

	/**
	 * The activity onActivityResult option, create module method
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		BCoreLog.d(getModuleName() + " module unimpl onActivityResult");
	}

	/**
	 * The activity onSaveInstanceState option, create module method.
	 *
	 * @param outState
	 *            bundle to save the state into
	 */
	public void onSaveInstanceState(Bundle outState) {
		BCoreLog.d(getModuleName() + " module unimpl onSaveInstanceState");
	}

	/**
	 * The activity onConfigurationChanged option, create module method.
	 *
	 * @param newConfig
	 *            changed configurations
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		BCoreLog.d(getModuleName() + " module unimpl onConfigurationChanged");
	}

	/**
	 * The activity onDestroy option, create module method.
	 */
	public void onDestroy() {
		BCoreLog.d(getModuleName() + " module unimpl onDestroy");
	}

}
