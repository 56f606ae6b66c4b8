/*
 * Shares one initialized Unity Ads SDK among the adapters in this package. init writes mediation
 * metadata and initializes the SDK once, with a single static listener. load registers a
 * per-placement listener in mListeners, and that static listener routes SDK events to it by
 * placement id. show stamps an increasing ordinal before showing a ready placement, and destroy
 * drops the placement's listener.
 */
package com.evlara.android.adapter.unityads;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MediationMetaData;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

class UnityAdsManager {

    private static final String LOG_TAG = UnityAdsManager.class.getCanonicalName();

    /**
     * Counts shows across all placements: the first show commits ordinal 1, the next commits 2,
     * and so on.
     */
    private static int ordinal = 1;

    /**
     * Keyed by placement id with one listener per id, so a later load for the same id replaces the
     * earlier listener. As a WeakHashMap it keeps an entry only while its key string is strongly
     * reachable, for example through an adapter's placement field.
     */
    private static Map<String,IUnityAdsListener> mListeners = new WeakHashMap<>();

    public static UnityAdsManager getInstance() {
        return UnityAdsManagerHolder.INSTANCE;
    }

    private static class UnityAdsManagerHolder
    {
        private static final UnityAdsManager INSTANCE = new UnityAdsManager();
    }

    private UnityAdsManager(){

    }

    /**
     * Metadata is committed on every call, but initialize runs only when the SDK is not yet
     * initialized, so the game id from the first call is the one used.
     */
    void init(Activity activity,String gameId){
        MediationMetaData mediationMetaData = new MediationMetaData(activity);
        mediationMetaData.setName("evlara");
        mediationMetaData.setVersion("1.0.2");
        mediationMetaData.commit();
        if (!UnityAds.isInitialized()){
            UnityAds.initialize(activity,gameId,unityAdsListener);
        }
        else{
            Log.d(LOG_TAG,"unity ad has already initialize");
        }

    }


    /**
     * If the placement is already ready, the listener is called at once, before it is registered,
     * so that call does not go through the map.
     */
    void load(String placementId, final IUnityAdsListener listener){
        boolean isReady = UnityAds.isReady(placementId);
        if (isReady){
            listener.onUnityAdsReady(placementId);
        }
        mListeners.put(placementId,listener);

    }

    /**
     * A placement that is not ready is only logged, and no callback tells the adapter that the
     * show did not happen.
     */
    void show(Activity activity,String placementId){
        if (UnityAds.isReady(placementId)){
            MediationMetaData mediationMetaData = new MediationMetaData(activity);
            mediationMetaData.setOrdinal(ordinal++);
            mediationMetaData.commit();
            UnityAds.show(activity,placementId);
        }
        else{
            Log.e(LOG_TAG, "unity ad placement id for" + placementId + "has not ready");
        }
    }

    void destroy(String placementId){
        mListeners.remove(placementId);

    }

    /**
     * This single SDK listener is given to initialize. It forwards each event to the listener
     * registered for that placement id, an error to every registered listener, and logs when there
     * is none.
     */
    private static IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(String placementId) {
            IUnityAdsListener listener = mListeners.get(placementId);
            if (listener != null){
                listener.onUnityAdsReady(placementId);
            }else {
                Log.i(LOG_TAG,"unity ad ready cannot get ads listener");
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            IUnityAdsListener listener = mListeners.get(placementId);
            if (listener != null){
                listener.onUnityAdsStart(placementId);
            }else {
                Log.i(LOG_TAG,"unity ad start cannot get ads listener");
            }
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            IUnityAdsListener listener = mListeners.get(placementId);
            if (listener != null){
                listener.onUnityAdsFinish(placementId,finishState);
            }else {
                Log.i(LOG_TAG,"unity ad finish cannot get ads listener");
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            // The SDK's second argument is a message, not a placement id, so every registered
            // listener gets the error.
            if (mListeners.isEmpty()){
                Log.i(LOG_TAG,"unity ad error cannot get ads listener");
            }
            // Iterating over a copy lets a listener's callback change mListeners without breaking
            // the loop.
            for (IUnityAdsListener listener : new ArrayList<>(mListeners.values())){
                listener.onUnityAdsError(unityAdsError,message);
            }
        }
    };
}
