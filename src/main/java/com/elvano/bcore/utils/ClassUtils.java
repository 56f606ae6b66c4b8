/*
 * Creates objects and calls methods by reflection, from class and method names given as strings.
 * Two lookups call a public static no-argument getInstance() on the named class, and one calls its
 * public no-argument constructor. Each of these logs and returns null on an empty name, a missing
 * class or method, or a failed call, rather than throwing. invoke finds a public method on the
 * target that takes one Map and calls it with params. On failure it writes code -7 and a message
 * into a shared static JSONObject and passes that JSON to the module listener from
 * BCoreModuleManager.
 */
package com.elvano.bcore.utils;

import android.text.TextUtils;
import android.util.Log;

import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.base.BCoreModule;
import com.elvano.bcore.base.BCoreModuleManager;
import com.elvano.bcore.base.OnModuleListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class ClassUtils {

	/**
	 * Reused for every invoke failure. Each failure path sets both code and msg, so the JSON sent
	 * carries the pair from the latest failure.
	 */
	private static JSONObject mInvokeJson = new JSONObject();

	/**
	 * 根据全路径类名获取实例
	 * 
	 * @param className
	 * @return 实例化的模块对象
	 */
	@SuppressWarnings("unchecked")
	public static BCoreModule classLoading(String className) {
		BCoreLog.d("classLoading: " + className);
		BCoreModule module = null;
		if (TextUtils.isEmpty(className)) {
			BCoreLog.w("className is empty, failed");
			return module;
		}

		Class<BCoreModule> clz = null;
		// 类加载
		try {
			clz = (Class<BCoreModule>) Class.forName(className);
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			BCoreLog.w(className + " ClassNotFoundException, failed");
			return module;
		}

		// 获得getInstance方法
		Method method = null;
		try {
			// getMethod finds only public methods, inherited ones included, so a non-public
			// getInstance is treated as missing.
			method = clz.getMethod("getInstance");
			BCoreLog.d("classLoading success");
		} catch (NoSuchMethodException e2) {
			e2.printStackTrace();
			BCoreLog.w(className + " getInstance NoSuchMethodException, failed");
			return module;
		}

		// 调用getInstance获取实例
		try {
			// For a static method the first argument of invoke is ignored, so passing the Class
			// object works. A non-static getInstance fails with IllegalArgumentException, because
			// clz is not an instance. An exception thrown inside getInstance arrives wrapped as
			// InvocationTargetException. A result that is not a BCoreModule throws
			// ClassCastException from this cast, and that exception is not among those caught.
			module = (BCoreModule) method.invoke(clz);
		} catch (IllegalAccessException e3) {
			e3.printStackTrace();
			BCoreLog.w(className + " getInstance IllegalAccessException, failed");
		} catch (IllegalArgumentException e4) {
			e4.printStackTrace();
			BCoreLog.w(className + " getInstance IllegalArgumentException, failed");
		} catch (InvocationTargetException e5) {
			e5.printStackTrace();
			BCoreLog.w(className + " getInstance InvocationTargetException, failed");
		}
		return module;
	}

	/**
	 * 通过无参静态方法getInstance()获取实例
	 * 
	 * @param className
	 * @param parent
	 * @return 实例化的模块对象
	 */
	public static <T> T getInstance(String className, Class<T> parent) {
		// parent appears only in the log. The cast to T is unchecked and erased, so a class of the
		// wrong type is not rejected here; the mismatch shows up only where the caller uses the
		// result.
		BCoreLog.d("getInstance: " + className + ", " + parent);
		T result = null;
		if (TextUtils.isEmpty(className)) {
			BCoreLog.w(className + " className is empty, failed");
			return result;
		}
		Class<T> clz = null;
		// 类加载
		try {
			clz = (Class<T>) Class.forName(className);
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			BCoreLog.w(className + " ClassNotFoundException, failed");
			return result;
		}

		// 获得getInstance方法
		Method method = null;
		try {
			method = clz.getMethod("getInstance");
		} catch (NoSuchMethodException e2) {
			e2.printStackTrace();
			BCoreLog.w(className + " getInstance NoSuchMethodException, failed");
			return result;
		}

		// 调用getInstance获取实例
		try {
			result = (T) method.invoke(clz);
			BCoreLog.d("getInstance success");
		} catch (IllegalAccessException e3) {
			e3.printStackTrace();
			BCoreLog.w(className + " getInstance IllegalAccessException, failed");
		} catch (IllegalArgumentException e4) {
			e4.printStackTrace();
			BCoreLog.w(className + " getInstance IllegalArgumentException, failed");
		} catch (InvocationTargetException e5) {
			e5.printStackTrace();
			BCoreLog.w(className + " getInstance InvocationTargetException, failed");
		}
		return result;
	}

	/**
	 * 类加载
	 * 
	 * @param className
	 * @param parent
	 * @return 实例化的模块对象
	 */
	public static <T> T classLoading(String className, Class<T> parent) {
		// Unlike the getInstance lookups, this builds a new object on every call instead of asking
		// the class for one.
		BCoreLog.d("classLoading: " + className + ", " + parent);
		T result = null;
		if (TextUtils.isEmpty(className)) {
			BCoreLog.w(className + " className is empty, failed");
			return result;
		}

		Class<T> clz = null;
		// 类加载
		try {
			clz = (Class<T>) Class.forName(className);
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			BCoreLog.w(className + " ClassNotFoundException, this module is failed");
			e1.printStackTrace();
			return result;
		}

		// 获得构造函数对象
		Constructor<T> constructor = null;
		try {
			// Only a public constructor with no parameters qualifies. A class that has only
			// parameterised or non-public constructors returns null here.
			constructor = clz.getConstructor();
		} catch (NoSuchMethodException e2) {
			e2.printStackTrace();
			BCoreLog.w(className + " NoSuchMethodException, Failed to get the constructor");
			e2.printStackTrace();
			return result;
		}

		// 调用构造函数创建对象
		try {
			// An abstract class gives InstantiationException, and an exception thrown by the
			// constructor itself comes wrapped as InvocationTargetException. In both cases result
			// stays null.
			result = constructor.newInstance();
			BCoreLog.d("classLoading success");
		} catch (InstantiationException e3) {
			e3.printStackTrace();
			BCoreLog.w(className + " InstantiationException, Failed to get the instance");
		} catch (IllegalAccessException e4) {
			e4.printStackTrace();
			BCoreLog.w(className + " IllegalAccessException, Failed to get the instance");
		} catch (IllegalArgumentException e5) {
			e5.printStackTrace();
			BCoreLog.w(className + " IllegalArgumentException, Failed to get the instance");
		} catch (InvocationTargetException e6) {
			e6.printStackTrace();
			BCoreLog.w(className + " InvocationTargetException, Failed to get the instance");
		}
		return result;
	}

	/**
	 * 执行方法
	 * 
	 * @param target
	 *            目标对象
	 * @param moduleName
	 *            模块名
	 * @param funcName
	 *            方法名
	 * @param params
	 *            参数
	 */
	public static Object invoke(Object target, String moduleName, String funcName, Map<String, Object> params) {
		BCoreLog.d("invoke: " + funcName);
		Object result = null;
		if (null == target) {
			BCoreLog.w("clz is null, failed");
			return result;
		}
		try {
			Class<?> ownerClass = target.getClass();
			// The method must be public and declare exactly one parameter of type Map. A method
			// that takes a HashMap, or that takes two arguments, is not found and ends in the
			// NoSuchMethodException branch.
			Method method = ownerClass.getMethod(funcName, Map.class);
			if (null != method) {
				BCoreLog.d("invoke success");
				// On success the called method's own return value is returned, which is null for a
				// void method, and the listener is not notified.
				return method.invoke(target, params);
			}
			mInvokeJson.put("code", Integer.valueOf(-7));
			mInvokeJson.put("msg", "method is null");
			BCoreLog.w("method is null");
		} catch (NoSuchMethodException e0) {
			e0.printStackTrace();
			BCoreLog.w(funcName + " NoSuchMethodException, Failed to invoke, ignored");
			mInvokeJson.put("code", Integer.valueOf(-7));
			mInvokeJson.put("msg", "no such funcName, pllease check funcName is error");
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
			BCoreLog.w(funcName + " IllegalAccessException, Failed to invoke, ignored");
			mInvokeJson.put("code", Integer.valueOf(-7));
			mInvokeJson.put("msg", "IllegalAccessException, Failed to invoke");
		} catch (IllegalArgumentException e2) {
			e2.printStackTrace();
			BCoreLog.w(funcName + " IllegalArgumentException, Failed to invoke, ignored");
			mInvokeJson.put("code", Integer.valueOf(-7));
			mInvokeJson.put("msg", "IllegalArgumentException, Failed to invoke");
		} catch (InvocationTargetException e3) {
			e3.printStackTrace();
			BCoreLog.w(funcName + " InvocationTargetException, Failed to invoke, ignored");
			mInvokeJson.put("code", Integer.valueOf(-7));
			// The message carries the full stack trace of the wrapper, whose cause is the
			// exception thrown inside the called method.
			mInvokeJson.put("msg", "InvocationTargetException, Failed to invoke: " + Log.getStackTraceString(e3));
		}
		// Every failure path ends here: the listener gets code -7 with the message, and the caller
		// gets null. A null target returns earlier without notifying.
		OnModuleListener listener = BCoreModuleManager.getInstance().getModuleListener();
		if (null != listener) {
			listener.onModule(moduleName, funcName, mInvokeJson.toJSONString());
		}

		return result;
	}
}
