/*
 * Sends internal custom statistic events to AnalysisSDK unless reporting has been switched off.
 * report merges the caller's extras into device info from the SDK and turns the result into a JSON
 * string. It sends that string together with the event fields and a fixed label decoded on each
 * call.
 */
package com.elvano.bcore.module.stat;

import android.text.TextUtils;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.utils.EncryptUtils;

import java.util.Map;

/** 
 * @ClassName: StatsInternal 
 * @Description: Stats内部功能处理器
 */
public class StatsInternal {
	
	/**
	 * Reporting is on by default, and open(false) makes every later report return before any SDK
	 * call.
	 */
	private boolean open = true;
	/**
	 * Stored encoded and passed through EncryptUtils.deBase64fromString each time an event is
	 * reported.
	 */
	private String eventLabel = "U3VwZXJTREs=";
	
	
	/**
	 * @ClassName: InstanceImpl 
	 * @Description: Instance内部类
	 */
	private static class InstanceImpl {
		private static final StatsInternal mInstance = new StatsInternal();
		
		private InstanceImpl() {
			
		}
	}
	
	private StatsInternal() {
		
	}
	
	public static StatsInternal getInstance() {
		return InstanceImpl.mInstance;
	}
	
	/** 
	 * @Title: open 
	 * @Description: 设置是否开启内部统计上报
	 * @param open
	 */
	public void open(boolean open) {
		BCoreLog.i("open: " + open);
		this.open = open;
	}

	/** 
	 * @Title: report 
	 * @Description: 内部自定义统计功能
	 * @param eventId 统计id
	 * @param desc 描述
	 * @param stack 堆栈信息
	 * @param extra 上传的额外信息
	 */
	public void report(String eventId, String desc, String stack, Map<String, String> extra) {
		BCoreLog.d("report");
		if (!open) {
			BCoreLog.d("report closed");
			return ;
		}
		BCoreLog.v(eventId + ", " + desc + ", " + stack + ", " + extra);
		String xtra = getParams(extra);
		AnalysisSDK.getInstance().reportEvent(eventId, EncryptUtils.deBase64fromString(eventLabel), desc, stack,xtra);
		BCoreLog.d("internal customStats end");
	}
	
	private String getParams(Map<String, String> extra) {
		String device = AnalysisSDK.getInstance().getDeviceInfo(StatsModule.getInstance().getActivity());
		JSONObject xtraJson = null;
		// Device info is read for the activity held by StatsModule; when it is empty, the extras
		// start from an empty object.
		if (TextUtils.isEmpty(device)) {
			xtraJson = new JSONObject();
		} else {
			xtraJson = JsonUtils.parseObject(device);
		}
		if (extra!=null) {
			// Extras are written after the device fields, so an equal key replaces the device
			// value. For example, device {os:9} with extra {os:x} sends os=x.
			for (Map.Entry<String, String> entry : extra.entrySet()) {
				xtraJson.put(entry.getKey(), entry.getValue());
			}
		}
		BCoreLog.v("report extra: " + extra);
		return xtraJson.toJSONString();
	}
	
}
