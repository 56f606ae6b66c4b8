/*
 * Connects the Vungle SDK to the mediation layer's interstitial slot. load reads app_id, gets the
 * shared VungleManager and registers vungleListener under the key "interstitial". If an ad is
 * already playable, load success is posted at once. Otherwise the listener is marked as waiting,
 * so the manager's playable-change callback reports success later. Every listener callback is
 * reposted to the main thread. show relies on load having set mVungleManager.
 */
package com.evlara.android.adapter.vungle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evlara.android.mediation.InterstitialProviderAdapter;
import com.evlara.android.mediation.ProviderInfo;

public class InterstitialAdapter extends InterstitialProviderAdapter {
	private VungleManager mVungleManager;
	/**
	 * Key under which VungleManager stores this adapter's listener and routes playback events to
	 * it.
	 */
	private final String ID = "interstitial";
	private Handler mMainThreadHandler;

	public InterstitialAdapter() {
		mMainThreadHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void load(Context context, ProviderInfo info) {
		super.load(context, info);
		String appId = info.getParams().get("app_id");
		if (TextUtils.isEmpty(appId)) {
			// Code 915 marks missing configuration; 916 below marks the SDK reporting no ad.
			providerLoadFail(915, "cannot get app id");
			return;
		}
		mVungleManager = VungleManager.getInstance(appId, context);
		mVungleManager.addListener(ID, vungleListener);
		boolean isAdPlayable = mVungleManager.isAdPlayable();
		if (isAdPlayable) {
			// Success is posted even on this path, so callers always receive it asynchronously on
			// the main thread, the same as the listener path.
			mMainThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					providerLoadSuccess();
				}
			});
		} else {
			// VungleManager calls onAdAvailable later, at most once per waitForAd.
			vungleListener.waitForAd();
		}
	}

	@Override
	public void show() {
		mVungleManager.playAd(ID);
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
					// Close is reported first, then the click if the user tapped the call to
					// action.
					if (wasCallToActionClicked) {
						providerOnClicked();
					}
				}
			});
		}

		@Override
		void onAdStart() {
			mMainThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					providerShowSuccess();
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
