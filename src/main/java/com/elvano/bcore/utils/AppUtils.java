/*
 * Builds and caches strings that describe the install and the device: a channel id taken from the
 * first line of the yz_cps asset, and two JSON payloads put together from DeviceUtil queries,
 * version numbers and the package name. Each value lives in a static field. It is computed on the
 * first call that has a non-null context and finds the field empty, and later calls return the
 * cached string, so network or operator changes after that are not seen. The no-argument overloads
 * use the activity held by BCoreModuleManager. getCollectingData calls getChannelId, so building
 * it also fills the channel cache.
 */
package com.elvano.bcore.utils;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.base.BCoreModuleManager;
import com.elvano.bcore.module.config.ConfigVersion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppUtils {

	/**
	 * Empty means not read yet. Once a read is tried with a context, it is never empty again,
	 * because every failure stores "0".
	 */
	private static String mChannelId = "";// 渠道id
	/**
	 * Stays null until the first build succeeds, so a call with a null context before that returns
	 * null.
	 */
	private static String mDeviceInfo = null;
	private static String mCollectionInfo = null;

	/**
	 * 获取渠道id yz_cps下第一行
	 *
	 * @return 渠道id
	 */
	public static String getChannelId() {
		return getChannelId(BCoreModuleManager.getInstance().getActivity());
	}

	/**
	 * 获取渠道id yz_cps下第一行
	 *
	 * @param context
	 * @return 渠道id
	 */
	public static String getChannelId(Context context) {
		BCoreLog.d("getChannelId");
		// A null context returns the current cache, which is "" before any read. That empty value
		// is not stored, so the next call that has a context tries the asset again.
		if(!TextUtils.isEmpty(mChannelId) || null == context) {
			return mChannelId;
		}
		
		try {
			InputStreamReader isr = new InputStreamReader(context.getAssets()
					.open("yz_cps"));
			BufferedReader br = new BufferedReader(isr);
			// Only the first line is kept. For an empty asset readLine gives null and the check
			// below stores "0"; a missing asset or a read error goes to the catch, which also
			// stores "0".
			mChannelId = br.readLine();
			BCoreLog.d("channelId: " + mChannelId);
			if(TextUtils.isEmpty(mChannelId)) {
				BCoreLog.e("yz_cps is empty:" + mChannelId);
				mChannelId = "0";
			}
			br.close();
			isr.close();
		} catch (Exception e) {
			mChannelId = "0";
		}
		BCoreLog.d("getChannelId end: " + mChannelId);
		return mChannelId;
	}

	/**
	 * 读取指定文件内容
	 *
	 * @param context
	 * @param fileName
	 *            文件名
	 * @return "" or content
	 */
	public static String readFileToString(Context context, String fileName) {
		BCoreLog.d("read file: " + fileName);
		StringBuffer sb = new StringBuffer();
		try {
			// Any exception is logged and whatever was read before it is returned, which is "" if
			// nothing was read.
			InputStream inStream = context.getAssets().open(fileName);
			BufferedReader br = new BufferedReader(new InputStreamReader(
					inStream, "UTF-8"));
			sb.append(StringUtil.toString(br.readLine()));
			// Line breaks are dropped, so an asset holding the lines a and b returns "ab". The
			// loop ends when ready() reports no more input waiting.
			while (br.ready()) {
				sb.append(br.readLine());
			}
			br.close();
			inStream.close();
		} catch (IOException e) {
			BCoreLog.w("read config " + fileName + " IOException");
		} catch (Exception e) {
			BCoreLog.w("read config " + fileName + " Exception: "
					+ e.getMessage());
		}
		BCoreLog.v("read file result: " + sb.toString());
		return sb.toString();
	}

	/**
	 * 获取设备信息，不带渠道号
	 *
	 * @return
	 */
	public static String getDeviceData() {
		return getDeviceData(BCoreModuleManager.getInstance().getActivity());
	}

	/**
	 * 获取数据采集参数
	 *
	 * @param context
	 * @return
	 */
	public static String getDeviceData(Context context) {
		BCoreLog.d("getDeviceData");
		// Same caching rule as the channel id: once the JSON is built, all later calls return it
		// unchanged.
		if(!TextUtils.isEmpty(mDeviceInfo) || null == context) {
			return mDeviceInfo;
		}
		JSONObject json = new JSONObject();
		// This holds the three-part imei_androidId_0 form from DeviceUtil, not just the IMEI.
		json.put("device_id", DeviceUtil.getDeviceId(context));// 当前设备Id
		json.put("sdk_version", BCoreModuleManager.getInstance()
				.getSdkVersion());// BCore的sdk版本
		json.put("login_version", ConfigVersion.getInstance()
				.getThirdLoginVersion());// 登录验证版本号
		json.put("pay_version", ConfigVersion.getInstance().getThirdPayVersion());// 支付版本号
		json.put("plugin_version", ConfigVersion.getInstance()
				.getPluginVersion());// 插件版本号
		json.put("framework_version", ConfigVersion.getInstance()
				.getFrameVersion());// 架构版本号
		json.put("mobile", DeviceUtil.getPhoneNumber(context));// 当前手机号码
		json.put("os", "android");// 操作系统
		json.put("osversion", android.os.Build.VERSION.RELEASE);// 操作系统版本
		json.put("screen_resolution", DeviceUtil.getResolution(context));// 屏幕分辨率
		json.put("network", DeviceUtil.getNetworkType(context));// 当前网络类型
		json.put("network_operators", DeviceUtil.getNetOperator(context));// 当前网络运营商
		json.put("phone_model", DeviceUtil.getModel());// 手机型号
		mDeviceInfo = json.toString();
		BCoreLog.d("getDeviceData end");
		BCoreLog.v(mDeviceInfo);
		return mDeviceInfo;
	}

	/**
	 * 获取统计的信息
	 * idfa 唯一标识
	 * idfv 渠道id
	 * device_name 设备品牌
	 * device_type 设备类型
	 * os_version 系统版本
	 * bundle_id 游戏包名
	 * operator 网络运营商
	 * language 系统语言
	 * network 网络类型
	 *
	 * @return
	 */
	public static String getCollectingData() {
		return getCollectingData(BCoreModuleManager.getInstance().getActivity());
	}

	/**
	 * 获取统计的信息
	 * idfa 唯一标识
	 * idfv 渠道id
	 * device_name 设备品牌
	 * device_type 设备类型
	 * os_version 系统版本
	 * bundle_id 游戏包名
	 * operator 网络运营商
	 * language 系统语言
	 * network 网络类型
	 *
	 * @param context
	 * @return
	 */
	public static String getCollectingData(Context context) {
		BCoreLog.d("getCollectingData");
		if(!TextUtils.isEmpty(mCollectionInfo) || null == context) {
			return mCollectionInfo;
		}
		JSONObject json = new JSONObject();
		json.put("idfa", DeviceUtil.getDeviceIdImei(context));
		// idfv is filled with the channel id, and idfa just above with the bare IMEI or its "0"
		// fallback; reading the channel id here also caches it for getChannelId.
		json.put("idfv", getChannelId(context));
		json.put("device_name", DeviceUtil.getDivaceName());
		json.put("device_type", DeviceUtil.getModel());
		json.put("os_version", DeviceUtil.getAndroidVerion());
		json.put("bundle_id", context.getPackageName());
		json.put("operator", DeviceUtil.getNetOperator(context));
		json.put("language", DeviceUtil.getLanguage());
		json.put("network", DeviceUtil.getNetworkType(context));
		mCollectionInfo = json.toJSONString();
		BCoreLog.d("getCollectingData end");
		BCoreLog.v(mCollectionInfo);
		return mCollectionInfo;
	}
}
