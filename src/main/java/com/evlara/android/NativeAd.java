package com.evlara.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evlara.android.mediation.ProviderInfo;

/**
 * Evlara's house native ad: the host shows its parts; the registered action view counts the
 * impression and opens the ad on a tap.
 */
public class NativeAd {

    private final Context context;
    private NativeAdListener listener;
    private AdItem adItem;
    private boolean impressed;

    public NativeAd(Context context) {
        this.context = context;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** takes the ad from the provider's parameters and answers on the main thread */
    public void load(ProviderInfo info) {
        adItem = AdItem.parse(info.getParams().get(Constants.KEY_AD));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adItem == null) {
                    listener.onLoadFail(Constants.ERROR_NO_AD, "no readable ad");
                } else {
                    listener.onLoadSuccess(NativeAd.this);
                }
            }
        });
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

    public void registerActionView(View view) {
        if (!impressed) {
            impressed = true;
            listener.onImpress();
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLauncher.launchAd(context, adItem, AdDialog.NO_PROGRESS);
                listener.onClick();
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        adItem = null;
    }
}
