package com.elvano.bcore.base;

import com.elvano.bcore.module.config.ConfigHandler;

/**
 * the server addresses state of BCore: the last url a request reached and whether the game runs
 * abroad ("is_foreign" in bcore_config.json is "1")
 */
public class BCoreUrls {

	private static final BCoreUrls mInstance = new BCoreUrls();

	/** the url of the last request that got an answer or failed */
	private String mLastUrl;

	private BCoreUrls() {
	}

	public static BCoreUrls getInstance() {
		return mInstance;
	}

	public void setLastUrl(String url) {
		BCoreLog.d("lastUrl: " + url);
		mLastUrl = url;
	}

	public boolean isForeign() {
		return "1".equals(ConfigHandler.getInstance().getConfigInfo("is_foreign", "0"));
	}
}
