/*
 * Plays a house ad's video full-screen in an AdDialog. The constructor reads the context and
 * adItem from the HouseAd, wires the VideoView's prepared, completion and touch callbacks to the
 * listener, and builds the dialog; show and dismiss only forward to that dialog. The ad must have
 * an adItem with a video URL, which VideoAd.answerLoad and show ensure.
 */
package com.evlara.android;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

/**
 * Plays a video ad full-screen: a VideoView in an AdDialog, at the given volume (below 0: the
 * device's).
 */
public class VideoAdController {

    /** events of a house video ad */
    public interface Listener {

        void onLoadSuccess();

        void onLoadFail(int code, String msg);

        void onVideoStart();

        void onClick();

        void onReward();

        void onClose();
    }

    /**
     * Built once in the constructor, so show and dismiss always act on the same dialog.
     */
    private final AdDialog dialog;

    VideoAdController(final HouseAd ad, final float volume, final Listener listener) {
        Context context = ad.context;
        // Read straight from the HouseAd's protected fields, so this must be built after a load
        // has set adItem.
        AdItem adItem = ad.adItem;
        final VideoView video = new VideoView(context);
        video.setContentDescription(adItem.getTitle());
        video.setVideoURI(Uri.parse(adItem.getVideo()));
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // A value below 0 keeps the player's volume; 0.5, for example, sets both channels
                // to half.
                if (volume >= 0) {
                    player.setVolume(volume, volume);
                }
                // Playback starts only once the player is prepared, and onVideoStart follows it.
                video.start();
                listener.onVideoStart();
            }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // Fires when the video plays to its end; no VideoReward is passed here.
                listener.onReward();
            }
        });
        video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP opens the ad, so one tap opens it once rather than on both down
                // and up.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ad.open();
                    listener.onClick();
                }
                // Consumes every touch, so the VideoView's own touch handling never runs.
                return true;
            }
        });
        // The close Runnable reports onClose to the listener.
        dialog = new AdDialog(context, video, new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
    }

    void show() {
        dialog.show();
    }

    void dismiss() {
        dialog.dismiss();
    }
}
