/*
 * Base for rewarded video adapters: subclasses implement show and report clicks, video start and
 * end, and rewards through the helpers below.
 */
package com.evlara.android.mediation;

import com.evlara.android.VideoReward;

/**
 * Base of the rewarded video adapters.
 */
public abstract class VideoProviderAdapter extends ProviderAdapter {

    public abstract void show();

    protected void providerOnClick() {
        notify(EVENT_CLICK, null);
    }

    protected void providerOnVideoStart() {
        notify(EVENT_VIDEO_START, null);
    }

    protected void providerOnVideoEnd() {
        notify(EVENT_VIDEO_END, null);
    }

    /**
     * The only helper here that passes a detail: the VideoReward.
     */
    protected void provideronVideoReward(VideoReward reward) {
        notify(EVENT_REWARD, reward);
    }
}
