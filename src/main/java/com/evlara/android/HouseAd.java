package com.evlara.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evlara.android.mediation.ProviderInfo;

/**
 * Base of Evlara's house ad formats: each takes its ad from the provider's parameters.
 */
abstract class HouseAd {

    /** launches from a house ad show no progress */
    private static final ProgressCallback NO_PROGRESS = new ProgressCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }
    };

    protected final Context context;
    protected AdItem adItem;

    HouseAd(Context context) {
        this.context = context;
    }

    /** reads the ad (Constants.KEY_AD) and answers on the main thread */
    public void load(ProviderInfo info) {
        adItem = AdItem.parse(info.getParams().get(Constants.KEY_AD));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answerLoad();
            }
        });
    }

    /** tells the listener whether adItem, null for a missing or unreadable ad, can be shown */
    abstract void answerLoad();

    /** opens the ad, as a tap on it does */
    void open() {
        AdLauncher.launchAd(context, adItem, NO_PROGRESS);
    }
}
