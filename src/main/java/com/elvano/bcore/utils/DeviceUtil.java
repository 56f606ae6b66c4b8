/*
 * Reads device, telephony and network facts from Android system services and static build fields,
 * and returns each one as a plain string. A null result or a refused permission is replaced by a
 * fixed fallback. Calls that need a permission catch SecurityException, so a missing grant yields
 * "0", "-1", "other" or "NETWORK UNAVAILABLE" instead of an exception. Nothing is cached here:
 * each call queries the system again, and AppUtils does its own caching on top.
 */
package com.elvano.bcore.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

/**
 * 设备工具箱
 * 
 */
public class DeviceUtil {

	/**
	 * 设备id分隔符
	 */
	final static String LINKER = "_";

	/**
	 * 获取deviceid
	 * 
	 * @param context
	 *            上下文
	 * @return imei_androidId_0 拼接字符串
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			StringBuffer sb = new StringBuffer();
			String imei = "0";
			try {
				// If this throws, imei keeps "0". If it returns null or "", the check below sets
				// "0".
				imei = tm.getDeviceId();
			} catch (SecurityException e) {
				Log.w("DeviceUtil", "获取imei失败，可能是权限问题");
			} catch (Exception e) {
				Log.w("Tools", "获取imei失败：" + e.toString());
			}
			if (TextUtils.isEmpty(imei)) {
				imei = "0";
			}
			sb.append(imei);
			sb.append(LINKER);

			// The ANDROID_ID is read only when telephony is available. For example, IMEI 123 with
			// an empty ANDROID_ID gives "123_0_0".
			String androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (TextUtils.isEmpty(androidId)) {
				androidId = "0";
			}
			sb.append(androidId);
			// 第三段固定为0
			sb.append(LINKER);
			sb.append("0");
			Log.w("Tools", "stat imei = " + sb.toString());
			return sb.toString();
		}

		// With no telephony service, all three parts are "0" and the ANDROID_ID is not read.
		return "0" + LINKER + "0" + LINKER + "0";
	}
	
	/**
	 * 获取imei
	 * 
	 * @param context
	 *            上下文
	 * @return imei
	 */
	public static String getDeviceIdImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			StringBuffer sb = new StringBuffer();
			String imei = "0";
			try {
				imei = tm.getDeviceId();
			} catch (SecurityException e) {
				Log.w("DeviceUtil", "获取imei失败，可能是权限问题");
			} catch (Exception e) {
				Log.w("Tools", "获取imei失败：" + e.toString());
			}
			if (TextUtils.isEmpty(imei)) {
				imei = "0";
			}
			sb.append(imei);
			return sb.toString();
		}
		// With no telephony service this returns the three-part "0_0_0" form, not a single "0" as
		// the fallback above does.
		return "0" + LINKER + "0" + LINKER + "0";
	}

	/**
	 * 此处不一定是手机类型
	 *
	 * @return 手机品牌
	 */
	public static String getDivaceName() {
		return Build.MANUFACTURER;
	}

	/**
	 * 获取Android版本
	 *
	 * @return Android版本
	 */
	public static String getAndroidVerion() {
		String androidVersion = Build.VERSION.RELEASE;
		if (TextUtils.isEmpty(androidVersion)) {
			// Used when the build reports no release string.
			androidVersion = "1.0";
		}
		return androidVersion;
	}

	/**
	 * 获取手机当前使用的语言
	 *
	 * @return
	 */
	public static String getLanguage() {
		// Only the language code of the default locale, for example "en", with no region.
		return Locale.getDefault().getLanguage();
	}

	/**
	 * 获取网络类型
	 * 
	 * @param context
	 *            上下文
	 * @return 网络类型
	 */
	public static String getNetworkType(Context context) {
		String netType;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			netType = "NETWORK UNAVAILABLE";
			return netType;
		}
		NetworkInfo networkInfo = null;
		try {
			networkInfo = cm.getActiveNetworkInfo();
		} catch (SecurityException e) {
			Log.w("Tools", "获取networkinfo失败，可能是权限问题");
		}
		// networkInfo also stays null when permission is refused, so a denied grant reads the same
		// as having no active network.
		if (networkInfo == null) {
			netType = "NETWORK UNAVAILABLE";
			return netType;
		}
		if (!networkInfo.isConnected()) {
			netType = "NETWORK UNAVAILABLE";
			return netType;
		}

		int nType = networkInfo.getType();
		if (ConnectivityManager.TYPE_WIFI == nType) {
			netType = networkInfo.getTypeName();
		} else if (nType == ConnectivityManager.TYPE_MOBILE) {
			int subType = networkInfo.getSubtype();
			// Mobile subtypes are grouped by radio technology into the labels 2G, 3G and 4G.
			switch (subType) {
			case TelephonyManager.NETWORK_TYPE_CDMA:
				netType = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				netType = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				netType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				netType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				netType = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				netType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				netType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				netType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				netType = "3G";
				break;
			// LTE is the only subtype mapped to "4G"; any subtype not listed falls through to the
			// name check below.
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				netType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				netType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				netType = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				netType = "4G";
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN:
				netType = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				netType = "2G";
				break;
			default:
				// Unknown subtypes are matched by name, so a subtype called "WCDMA" still gives
				// "3G". Any other name gives "WAP".
				String subTypeName = networkInfo.getSubtypeName();
				if ("TD-SCDMA".equalsIgnoreCase(subTypeName)
						|| "WCDMA".equalsIgnoreCase(subTypeName)
						|| "CDMA2000".equalsIgnoreCase(subTypeName)) {
					netType = "3G";
				} else {
					netType = "WAP";
				}
				break;
			}
		} else {
			// Any connected type other than Wi-Fi and mobile is reported as unavailable.
			netType = "NETWORK UNAVAILABLE";
		}

		return netType;
	}

	/**
	 * 获取网络运营商
	 * 
	 * @param context
	 *            上下文
	 * @return 运营商
	 */
	public static String getNetOperator(Context context) {
		String carrier = "other";
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null) {
			String operator = "0";
			try {
				operator = telephonyManager.getSubscriberId();
			} catch (SecurityException e) {
				Log.w("Tools", "获取getSubscriberId失败，可能是权限问题");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A null or empty subscriber id returns "other". If the call threw, operator is still
			// "0", which matches no prefix below and so also ends as "other".
			if (TextUtils.isEmpty(operator)) {
				return carrier;
			}
			// The leading digits of the subscriber id are compared with fixed prefixes, each group
			// giving one carrier label. An id that matches none of them stays "other".
			if (operator.startsWith("46000") || operator.startsWith("46002")
					|| operator.startsWith("46007")) {
				carrier = "chinaMobile";
			} else if (operator.startsWith("46001")
					|| operator.startsWith("46006")) {
				carrier = "chinaUnicom";
			} else if (operator.startsWith("46003")
					|| operator.startsWith("46005")) {
				carrier = "chinaTelecom";
			} else if (operator.startsWith("46020")) {
				carrier = "chinaTietong";
			}
		}
		return carrier;
	}

	/**
	 * 获取手机号码
	 * 
	 * @param context
	 *            上下文
	 * @return 手机号码
	 */
	public static String getPhoneNumber(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager == null) {
			return "-1";
		}
		String number = null;
		try {
			number = telephonyManager.getLine1Number();
		} catch (SecurityException e) {
			Log.w("Tools", "获取getSubscriberId失败，可能是权限问题");
		} catch (Exception e) {
			Log.w("Tools", "获取getSubscriberId异常：" + e.toString());
		}
		// "-1" covers no telephony service, a refused permission, and a null or empty number
		// alike.
		if (TextUtils.isEmpty(number)) {
			return "-1";
		}
		return number;
	}

	/**
	 * 获取屏幕分辨率
	 * 
	 * @param context
	 *            上下文
	 * @return 分辨率字符串
	 */
	public static String getResolution(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		// An Activity gives the metrics of its window's default display. Any other context falls
		// back to the metrics held by its resources.
		if (context instanceof Activity) {
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
		} else {
			dm = context.getResources().getDisplayMetrics();
		}
		// Formatted as width*height in pixels, for example 1080*1920.
		return (new StringBuilder()).append(dm.widthPixels).append("*")
				.append(dm.heightPixels).toString();
	}

	/**
	 * 获取手机型号
	 * 
	 * @return 型号字符串
	 */
	public static String getModel() {
		return Build.MODEL;
	}
}
