// Stand-in for the Vungle SDK (an ad service, not rebuilt): init caches an ad on the main looper, a play plays
// start, the full view and the end.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VunglePub {

    private static final VunglePub instance = new VunglePub();

    private final Handler main = new Handler(Looper.getMainLooper());
    private EventListener[] listeners = new EventListener[0];
    private boolean playable;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        main.post(() -> setPlayable(true));
    }

    public void setEventListeners(EventListener... listeners) {
        this.listeners = listeners;
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd() {
        playAd(new AdConfig());
    }

    public void playAd(AdConfig config) {
        if (!playable) {
            main.post(() -> {
                for (EventListener listener : listeners) {
                    listener.onAdUnavailable("no ad cached");
                }
            });
            return;
        }
        setPlayable(false);
        main.post(() -> {
            for (EventListener listener : listeners) {
                listener.onAdStart();
            }
            main.post(() -> {
                for (EventListener listener : listeners) {
                    // This stub always reports a fixed, fully watched 15-second view and a
                    // successful end, unlike Vungle, where these values come from the ad actually
                    // played.
                    listener.onVideoView(true, 15000, 15000);
                    listener.onAdEnd(true, false);
                }
                setPlayable(true);
            });
        });
    }

    private void setPlayable(boolean playable) {
        this.playable = playable;
        for (EventListener listener : listeners) {
            listener.onAdPlayableChanged(playable);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
