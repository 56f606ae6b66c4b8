/*
 * Wraps the SDK's own InterstitialAd and forwards each of its listener events to the matching
 * provider callback. load discards any earlier ad and builds a new one with the shared listener.
 * show and destroy act on the current ad and do nothing before the first load. pause and resume
 * are no-ops.
 */
package com.evlara.android.internalads.adapter;

import android.content.Context;

import com.evlara.android.InterstitialAd;
import com.evlara.android.InterstitialAdListener;
import com.evlara.android.mediation.InterstitialProviderAdapter;
import com.evlara.android.mediation.ProviderInfo;

public class InternalInterstitialAdapter extends InterstitialProviderAdapter {
    private InterstitialAd interstitialAd;
    /**
     * Created once and attached to every InterstitialAd that load builds.
     */
    private InterstitialAdListener listener = new InterstitialAdListener() {

        @Override
        public void onShowSuccess() {
            providerShowSuccess();
        }

        @Override
        public void onLoadSuccess() {
            providerLoadSuccess();
        }

        @Override
        public void onClose() {
            providerOnClose();
        }

        @Override
        public void onClick() {
            providerOnClicked();
        }

        @Override
        public void onLoadFail(int code, String msg) {
            providerLoadFail(code, msg);
        }

    };

    @Override
    public void destroy() {
        if (interstitialAd != null)
            interstitialAd.destroy();
    }

    @Override
    public String getAdapterVersion() {
        return "2.1.0";
    }

    @Override
    public String getProviderSdkVersion() {
        return "2.1.0";
    }

    @Override
    public void load(Context context, ProviderInfo info) {
        super.load(context, info);
        // Each load destroys any earlier InterstitialAd and builds a new one.
        destroy();
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setListener(listener);
        interstitialAd.load(info);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        // Before any load there is no ad, and the call does nothing.
        if (interstitialAd != null)
            interstitialAd.show();
    }
}
