/*
 * House video ad on top of HouseAd: load() reads the ad and answerLoad accepts it only if it has a
 * video URL. show() hands this ad and the chosen volume to a new VideoAdController, which plays it
 * full-screen and reports to the listener. trackImpression and trackClick send events to the ad's
 * tracking URL, and destroy dismisses the controller's dialog.
 */
package com.evlara.android;

import android.content.Context;
import android.text.TextUtils;

/**
 * Evlara's house video ad: the ad's video played full-screen through VideoAdController, its
 * impression and click reported to the ad's track_url.
 */
public class VideoAd extends HouseAd {

    private final VideoAdController.Listener listener;
    /**
     * -1 leaves the player's own volume, since the controller applies only values of 0 or above.
     */
    private float volume = -1.0F;
    private VideoAdController controller;

    public VideoAd(Context context, VideoAdController.Listener listener) {
        super(context);
        this.listener = listener;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    void answerLoad() {
        if (adItem == null) {
            listener.onLoadFail(Constants.ERROR_NO_AD, "no readable ad");
        } else if (TextUtils.isEmpty(adItem.getVideo())) {
            // Cleared so that a later show() does nothing for an ad without a video.
            adItem = null;
            listener.onLoadFail(Constants.ERROR_NO_VIDEO, "the ad has no video");
        } else {
            listener.onLoadSuccess();
        }
    }

    public void show() {
        if (adItem != null) {
            // Each show builds a new controller from the current adItem and volume.
            controller = new VideoAdController(this, volume, listener);
            controller.show();
        }
    }

    /**
     * Posts "event=impression&ids=" plus the ad's id to its tracking URL; needs a loaded ad, as
     * adItem is read directly.
     */
    public void trackImpression() {
        AdLauncher.track(adItem.getTrackUrl(), "event=impression&ids=" + adItem.getId());
    }

    public void trackClick() {
        AdLauncher.track(adItem.getTrackUrl(), "event=click&ids=" + adItem.getId());
    }

    public void destroy() {
        // controller is null until show, so destroy before show does nothing.
        if (controller != null) {
            controller.dismiss();
            controller = null;
        }
    }
}
