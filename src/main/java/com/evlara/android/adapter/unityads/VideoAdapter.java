/*
 * Adapts the Unity Ads SDK to the mediation layer's rewarded video contract in the same way as the
 * interstitial adapter. load checks the params and the context, initializes the SDK through
 * UnityAdsManager and registers mUnityAdsListener for the placement. SDK events come back through
 * the manager to that listener, which reports load, show, video start, reward and close. show and
 * destroy depend on the activity and placement id that load stored.
 */
package com.evlara.android.adapter.unityads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evlara.android.VideoReward;
import com.evlara.android.mediation.ProviderInfo;
import com.evlara.android.mediation.VideoProviderAdapter;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Map;

/**
 * Unity ad
 */
public class VideoAdapter extends VideoProviderAdapter {
    private static final String TAG = "UnityAds";

    private String mPlacementId;
    private Activity mActivity;
    /**
     * The checks run before any SDK call, and each one stops the load on failure. The codes are
     * 915 for a missing game_id or placement_id, 916 for a non-Activity context and 918 for an
     * unsupported device.
     */
    @Override
    public void load(Context context,ProviderInfo providerInfo) {
        super.load(context, providerInfo);
        Map<String, String> params = providerInfo.getParams();
        String gameId = params.get("game_id");
        if (TextUtils.isEmpty(gameId)){
            providerLoadFail(915,"cannot get game id");
            return;
        }
        mPlacementId = params.get("placement_id");
        if (TextUtils.isEmpty(mPlacementId)){
            providerLoadFail(915,"cannot get placement id");
            return;
        }
        if (!(context instanceof Activity)){
            providerLoadFail(916,"context cannot be convert to activity");
            return;
        }

        mActivity = (Activity) context;

        if (!UnityAds.isSupported()) {
            providerLoadFail(918, "The current device is not supported by Unity Ads.");
            return;
        }

        UnityAdsManager.getInstance().init(mActivity, gameId);
        UnityAdsManager.getInstance().load(mPlacementId, mUnityAdsListener);
    }

    @Override
    public void show() {
        UnityAdsManager.getInstance().show(mActivity,mPlacementId);

    }

    @Override
    public void resume() {


    }

    @Override
    public void pause() {


    }

    /**
     * After this call, SDK events for the placement no longer reach this adapter.
     */
    @Override
    public void destroy() {
        UnityAdsManager.getInstance().destroy(mPlacementId);

    }

    @Override
    public String getAdapterVersion() {
        return "1.0.2";
    }

    @Override
    public String getProviderSdkVersion() {
        return UnityAds.getVersion();
    }

    /**
     * Fixed reward passed on after a completed view: amount 1 and type "unity", whatever the
     * placement.
     */
    private class UnityReward implements VideoReward{
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "unity";
        }
    }

    private IUnityAdsListener mUnityAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(String placementId) {
            providerLoadSuccess();
        }

        // A single start event reports both the show success and the video start.
        @Override
        public void onUnityAdsStart(String placementId) {
            providerShowSuccess();
            providerOnVideoStart();
        }

        // Only a COMPLETED finish earns the reward, which is sent before close. A skipped or
        // errored finish still closes but gives no reward.
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            if(result == UnityAds.FinishState.COMPLETED) {
                provideronVideoReward(new UnityReward());
            }
            providerOnClose();
        }

        // The five listed errors count as load failures, with the enum ordinal as the code; all
        // other errors are only logged.
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            if (error.equals(UnityAds.UnityAdsError.INITIALIZE_FAILED) || error.equals(UnityAds.UnityAdsError.DEVICE_ID_ERROR) || error.equals(UnityAds.UnityAdsError.FILE_IO_ERROR) || error.equals(UnityAds.UnityAdsError.INVALID_ARGUMENT) || error.equals(UnityAds.UnityAdsError.NOT_INITIALIZED)) {
                providerLoadFail(error.ordinal(), error.name());
            } else {
                Log.e(TAG,"unity ad error " + error.name());
            }
        }
    };
}
