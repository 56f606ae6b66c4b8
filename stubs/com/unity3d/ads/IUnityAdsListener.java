// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): initializing readies the placements the game has
// asked about, on the main looper; a show plays start and a completed finish.
package com.unity3d.ads;

public interface IUnityAdsListener {

    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
