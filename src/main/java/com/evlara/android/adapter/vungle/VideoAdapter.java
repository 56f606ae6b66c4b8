/*
 * Connects the Vungle SDK to the mediation layer's rewarded video slot. It shares VungleManager
 * with the interstitial adapter but registers under the key "video". show plays an incentivized
 * ad, tagging it with the optional user_id. Playback end yields a close, a reward when the view
 * counts as successful, and a click when one happened. All callbacks are reposted to the main
 * thread.
 */
package com.evlara.android.adapter.vungle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evlara.android.VideoReward;
import com.evlara.android.mediation.ProviderInfo;
import com.evlara.android.mediation.VideoProviderAdapter;
import com.vungle.publisher.AdConfig;

import java.util.Map;

public class VideoAdapter extends VideoProviderAdapter {
	private VungleManager mVungleManager;
	private final String ID = "video";
	private String mUserId;
	private Handler mMainThreadHandler;

	public VideoAdapter() {
		mMainThreadHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void load(Context context, ProviderInfo providerInfo) {
		super.load(context, providerInfo);
		Map<String, String> params = providerInfo.getParams();
		String appId = params.get("app_id");
		if (TextUtils.isEmpty(appId)) {
			providerLoadFail(915, "cannot get app id");
			return;
		}
		// user_id is optional; when it is absent or empty, show plays the ad without a user id.
		mUserId = params.get("user_id");
		mVungleManager = VungleManager.getInstance(appId, context);
		mVungleManager.addListener(ID, vungleListener);
		boolean isAdPlayable = mVungleManager.isAdPlayable();
		if (isAdPlayable) {
			mMainThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					providerLoadSuccess();
				}
			});
		} else {
			vungleListener.waitForAd();
		}
	}

	@Override
	public void show() {
		AdConfig config = new AdConfig();
		// Marks the ad as incentivized, so its view can earn the reward handled in onAdEnd.
		config.setIncentivized(true);
		if (!TextUtils.isEmpty(mUserId)) {
			config.setIncentivizedUserId(mUserId);
		}

		// Passing "video" as the key makes VungleManager deliver start and end events only to this
		// adapter's listener.
		mVungleManager.playAd(config, ID);
	}

	@Override
	public void resume() {
		if (mVungleManager != null) {
			mVungleManager.onResume();
		}
	}

	@Override
	public void pause() {
		if (mVungleManager != null) {
			mVungleManager.onPause();
		}
	}

	@Override
	public void destroy() {
		if (mVungleManager != null) {
			mVungleManager.removeListener(ID);
		}
	}

	@Override
	public String getAdapterVersion() {
		return "1.0.1";
	}

	@Override
	public String getProviderSdkVersion() {
		return "4.0.3";
	}

	public final VungleListener vungleListener = new VungleListener() {
		@Override
		void onAdEnd(final boolean wasSuccessfulView, final boolean wasCallToActionClicked) {
			mMainThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					providerOnClose();
					// Each successful view grants a fixed reward: type "vungle", amount 1.
					if (wasSuccessfulView)
						provideronVideoReward(new VideoReward() {

							@Override
							public String getType() {
								return "vungle";
							}

							@Override
							public int getAmount() {
								return 1;
							}

						});
					if (wasCallToActionClicked)
						providerOnClick();
				}
			});
		}

		@Override
		void onAdStart() {
			mMainThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					// One start event gives both the generic show success and the video-specific
					// start.
					providerShowSuccess();
					providerOnVideoStart();
				}
			});
		}

		@Override
		void onAdAvailable() {
			mMainThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					providerLoadSuccess();
				}
			});
		}

		@Override
		void onAdUnAvailable(final String reason) {
			mMainThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					providerLoadFail(916, reason);
				}
			});
		}
	};
}
