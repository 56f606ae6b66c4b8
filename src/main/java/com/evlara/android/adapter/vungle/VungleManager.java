/*
 * Process-wide wrapper around VunglePub that fans SDK events out to listeners stored by adapter
 * key. getInstance creates it on the first call; later calls return that instance and ignore their
 * appId and context. playAd records the key that started playback. After that, start, end and
 * unavailable events go only to that key's listener; before any play, they go to all listeners. A
 * playable change to true notifies only listeners that are waiting.
 */
package com.evlara.android.adapter.vungle;

import android.content.Context;

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.HashMap;
import java.util.Map;

public class VungleManager implements EventListener {
    /**
     * Shared by every adapter; created lazily in getInstance.
     */
    private static VungleManager mInstance;
    private VunglePub mVunglePub;
    // id of the adapter that started the current ad; playback events go only to its listener
    private String mCurrentPlayId;
    /**
     * Holds at most one listener per key, so a reload under the same key replaces the older
     * listener.
     */
    private Map<String, VungleListener> mListeners = new HashMap<String, VungleListener>();

    public static VungleManager getInstance(String appId, Context context) {
        if (mInstance == null) {
            mInstance = new VungleManager(appId, context);
        }
        return mInstance;
    }

    /**
     * Initializes the SDK and registers this object as its event listener, so SDK events arrive in
     * the methods below.
     */
    public VungleManager(String appId, Context context) {
        mVunglePub = VunglePub.getInstance();
        mVunglePub.init(context, appId);
        mVunglePub.setEventListeners(this);
    }

    public void removeListener(String key) {
        if (mListeners.containsKey(key)) {
            mListeners.remove(key);
        }
    }

    public void addListener(String key, VungleListener vungleListener) {
        removeListener(key);
        mListeners.put(key, vungleListener);
    }

    public void playAd(String key) {
        mCurrentPlayId = key;

        mVunglePub.playAd();
    }

    public void playAd(AdConfig configuration, String adType) {
        mCurrentPlayId = adType;

        mVunglePub.playAd(configuration);
    }

    public void onPause() {
        mVunglePub.onPause();
    }

    public void onResume() {
        mVunglePub.onResume();
    }

    public boolean isAdPlayable() {
        return mVunglePub.isAdPlayable();
    }

    @Override
    public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        for (Map.Entry<String, VungleListener> entry : mListeners.entrySet()) {
            try {
                // For example, after playAd("video") the "video" entry receives the event and
                // "interstitial" is skipped.
                if (mCurrentPlayId == null || mCurrentPlayId.equals(entry.getKey())) {
                    entry.getValue().onAdEnd(wasSuccessfulView, wasCallToActionClicked);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdStart() {
        for (Map.Entry<String, VungleListener> entry : mListeners.entrySet()) {
            try {
                if (mCurrentPlayId == null || mCurrentPlayId.equals(entry.getKey())) {
                    entry.getValue().onAdStart();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdUnavailable(String reason) {
        for (Map.Entry<String, VungleListener> entry : mListeners.entrySet()) {
            try {
                if (mCurrentPlayId == null || mCurrentPlayId.equals(entry.getKey())) {
                    entry.getValue().onAdUnAvailable(reason);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Unused callback.
     */
    @Override
    public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {

    }

    @Override
    public void onAdPlayableChanged(boolean isAdPlayable) {
        if (isAdPlayable) {
            for (Map.Entry<String, VungleListener> entry : mListeners.entrySet()) {
                try {
                    // Only listeners whose load found no playable ad are told.
                    if (entry.getValue().isWaitingForAd()) {
                        entry.getValue().onAdAvailable();
                        // Clearing the flag stops later playable changes from reporting again
                        // until a new load calls waitForAd.
                        entry.getValue().clearWaitForAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
