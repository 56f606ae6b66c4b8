/*
 * House native ad: after load() reads the ad, the host gets this object through onLoadSuccess and
 * lays out the title, description, action name, icon and main image itself. registerActionView
 * reports the impression on its first call and makes the given view open the ad and report a
 * click. The getters read adItem directly, so they need a successful load with no destroy in
 * between.
 */
package com.evlara.android;

import android.content.Context;
import android.view.View;

/**
 * Evlara's house native ad: the host shows its parts; the registered action view counts the
 * impression and opens the ad on a tap.
 */
public class NativeAd extends HouseAd {

    private NativeAdListener listener;
    /**
     * Set on the first registerActionView call, so onImpress fires at most once per NativeAd.
     */
    private boolean impressed;

    public NativeAd(Context context) {
        super(context);
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    void answerLoad() {
        // adItem is null when the provider's ad was missing or unreadable.
        if (adItem == null) {
            listener.onLoadFail(Constants.ERROR_NO_AD, "no readable ad");
        } else {
            listener.onLoadSuccess(this);
        }
    }

    public String getTitle() {
        return adItem.getTitle();
    }

    public String getDescription() {
        return adItem.getDescription();
    }

    public String getActionName() {
        return adItem.getAction();
    }

    public AdItem.Image getIcon() {
        return adItem.getIcon();
    }

    public AdItem.Image getMainImage() {
        return adItem.getImage();
    }

    /**
     * Registering several views still counts one impression, but each of them gets its own click
     * listener.
     */
    public void registerActionView(View view) {
        if (!impressed) {
            impressed = true;
            listener.onImpress();
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
                listener.onClick();
            }
        });
    }

    /**
     * Has no pause or resume work.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Drops only the ad; impressed stays set, and any listener already on a view keeps opening
     * through open().
     */
    public void destroy() {
        adItem = null;
    }
}
