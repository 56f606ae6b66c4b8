package com.elvano.bcore.module.stat;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.bcore.base.BCoreConst;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.utils.StringUtil;

import java.util.Map;

/**
 * @ClassName: StatsExternal
 * @Description: Stats对外功能处理器，StatsModule 通过 ClassUtils.invoke 调用
 */
public class StatsExternal {

	private static final StatsExternal mInstance = new StatsExternal();

	private StatsExternal() {
	}

	public static StatsExternal getInstance() {
		return mInstance;
	}

	/**
	 * @Title: report
	 * @Description: 上报游戏的自定义事件
	 * @param params event_id, event_label, desc, stack, extra
	 * @return Boolean.TRUE 已上报
	 */
	public Boolean report(Map<String, Object> params) {
		BCoreLog.d("report");
		AnalysisSDK.getInstance().reportEvent(get(params, BCoreConst.stats.KEY_EVENT_ID),
				get(params, BCoreConst.stats.KEY_EVENT_LABEL), get(params, BCoreConst.stats.KEY_DESC),
				get(params, BCoreConst.stats.KEY_STACK), get(params, BCoreConst.stats.KEY_EXTRA));
		return Boolean.TRUE;
	}

	/**
	 * @Title: getDeviceInfo
	 * @Description: 获取设备信息
	 * @return 设备信息 json
	 */
	public String getDeviceInfo(Map<String, Object> params) {
		return AnalysisSDK.getInstance().getDeviceInfo(StatsModule.getInstance().getActivity());
	}

	private String get(Map<String, Object> params, String key) {
		return params == null ? "" : StringUtil.toString(params.get(key));
	}
}
