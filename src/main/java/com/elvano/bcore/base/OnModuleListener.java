package com.elvano.bcore.base;

/**
 * BCore 模块回调监听，由游戏在 init 时传入
 */
public interface OnModuleListener {

	/**
	 * 模块回调
	 *
	 * @param moduleName
	 *            模块名
	 * @param funcName
	 *            方法名
	 * @param result
	 *            结果（json）
	 */
	void onModule(String moduleName, String funcName, String result);
}
