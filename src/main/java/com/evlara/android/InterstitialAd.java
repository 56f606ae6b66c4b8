package com.evlara.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.evlara.android.mediation.ProviderInfo;

/**
 * Evlara's house interstitial: the ad's image full-screen; a tap opens the ad.
 */
public class InterstitialAd {

    private final Context context;
    private InterstitialAdListener listener;
    private AdItem adItem;
    private AdDialog dialog;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setListener(InterstitialAdListener listener) {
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
                    listener.onLoadSuccess();
                }
            }
        });
    }

    public void show() {
        if (adItem == null) {
            return;
        }
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setContentDescription(adItem.getTitle());
        ImageLoader2.display(image, adItem.getImage().getUrl());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLauncher.launchAd(context, adItem, AdDialog.NO_PROGRESS);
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
        listener.onShowSuccess();
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
