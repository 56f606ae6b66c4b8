/*
 * Adapts the Unity Ads SDK to the mediation layer's interstitial contract. load validates the
 * provider params and the context, then initializes the SDK through the shared UnityAdsManager and
 * registers mUnityAdsListener under the placement id. The manager forwards SDK events to that
 * listener, which turns them into load, show and close callbacks. show and destroy reuse the
 * placement id and activity that load stored, so load has to run first.
 */
package com.evlara.android.adapter.unityads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evlara.android.mediation.InterstitialProviderAdapter;
import com.evlara.android.mediation.ProviderInfo;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Map;

public class InterstitialAdapter extends InterstitialProviderAdapter {

    private static final String TAG = "UnityAds";

    private String mPlacementId;
    private Activity mActivity;
    /**
     * Each failed check reports through providerLoadFail and returns before any SDK call. The
     * codes are 915 for a missing game_id or placement_id, 917 for a non-Activity context and 918
     * for an unsupported device.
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
            providerLoadFail(917,"context cannot be convert to activity");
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
    public void resume() {


    }

    @Override
    public void pause() {


    }

    /**
     * Once the listener is unregistered, later SDK events for this placement are logged by the
     * manager instead of reaching this adapter.
     */
    @Override
    public void destroy() {
        UnityAdsManager.getInstance().destroy(mPlacementId);
    }

    @Override
    public void show() {
        UnityAdsManager.getInstance().show(mActivity,mPlacementId);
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
     * Only the five listed SDK errors count as load failures, reported with the enum ordinal as
     * the code; any other error is just logged. The manager sends each error to every registered
     * adapter, not only to this placement's.
     */
    private IUnityAdsListener mUnityAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(String placementId) {
            providerLoadSuccess();
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            providerShowSuccess();
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            providerOnClose();
        }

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
