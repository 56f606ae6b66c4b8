// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): initializing readies the placements the game has
// asked about, on the main looper; a show plays start and a completed finish.
// A device below Android 4.1 is not supported.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, VIDEO_PLAYER_ERROR, INIT_SANITY_CHECK_FAIL,
        AD_BLOCKER_DETECTED, FILE_IO_ERROR, DEVICE_ID_ERROR, SHOW_ERROR, INTERNAL_ERROR
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Set<String> asked = new LinkedHashSet<String>();
    private static IUnityAdsListener listener;
    private static boolean initialized;
    private static boolean ready;

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getVersion() {
        return "2.1.1";
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        initialized = true;
        listener = adsListener;
        main.post(() -> {
            ready = true;
            for (String placementId : asked) {
                listener.onUnityAdsReady(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready;
    }

    public static void show(Activity activity, String placementId) {
        main.post(() -> {
            listener.onUnityAdsStart(placementId);
            main.post(() -> listener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
        });
    }
}
