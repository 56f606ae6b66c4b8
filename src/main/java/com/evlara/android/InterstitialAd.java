/*
 * House interstitial on top of HouseAd: once load() has read the ad, answerLoad tells the
 * listener, and show() puts the ad's image full-screen in an AdDialog. A tap opens the ad through
 * HouseAd.open and then reports a click, and closing the dialog reports onClose. setListener must
 * come before load, because the posted answer calls the listener without a null check.
 */
package com.evlara.android;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evlara.android.common.image.ImageLoader;

/**
 * Evlara's house interstitial: the ad's image full-screen; a tap opens the ad.
 */
public class InterstitialAd extends HouseAd {

    private InterstitialAdListener listener;
    private AdDialog dialog;

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    void answerLoad() {
        // adItem is null when the provider's ad was missing or unreadable.
        if (adItem == null) {
            listener.onLoadFail(Constants.ERROR_NO_AD, "no readable ad");
        } else {
            listener.onLoadSuccess();
        }
    }

    public void show() {
        // Without a loaded ad, show does nothing and tells the listener nothing.
        if (adItem == null) {
            return;
        }
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setContentDescription(adItem.getTitle());
        // The image downloads asynchronously, so the dialog can appear before its picture does.
        ImageLoader.getInstance().display(image, adItem.getImage().getUrl());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
                listener.onClick();
            }
        });
        dialog = new AdDialog(context, image, new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
        dialog.show();
        // Reported as soon as the dialog is shown, without waiting for the image.
        listener.onShowSuccess();
    }

    public void destroy() {
        // dialog stays null until show, so destroy before show does nothing; it is nulled so a
        // second destroy does not dismiss again.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
