/*
 * Wraps an AdMob InterstitialAd as a mediation interstitial provider. load reads ad_unit_id from
 * the provider params, builds the ad, attaches the listener and requests it. The listener relays
 * SDK events to the provider callbacks. show displays the ad only after a load has completed.
 */
package com.evlara.android.adapter.admob;

import android.content.Context;
import android.text.TextUtils;

import com.evlara.android.mediation.InterstitialProviderAdapter;
import com.evlara.android.mediation.ProviderInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Map;

public class InterstitialAdapter extends InterstitialProviderAdapter {

    /**
     * Non-null only after load found a unit id; destroy drops it.
     */
    InterstitialAd mInterstitialAd;

    @Override
    public void load(Context context, ProviderInfo providerInfo) {
        super.load(context, providerInfo);

        Map<String, String> params = providerInfo.getParams();

        String unitId = params.get("ad_unit_id");

        // A missing or empty unit id reports code 915 and returns before any ad is built or
        // requested.
        if(TextUtils.isEmpty(unitId)) {
            providerLoadFail(915, "cannot get ad unit id");
            return;
        }

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(unitId);

        // The listener is attached before loadAd so the load outcome reaches the provider
        // callbacks; it is a field initializer, so it already exists when load runs.
        mInterstitialAd.setAdListener(mAdListener);

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Only the reference is dropped; after this, show does nothing.
        if(mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }

    @Override
    public void show() {
        // Shows only a created and fully loaded ad; otherwise the call is ignored.
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public String getAdapterVersion() {
        return "1.0.3";
    }

    @Override
    public String getProviderSdkVersion() {
        return "9.2.1";
    }


    /**
     * Maps SDK events to provider callbacks: a load failure passes the SDK error code on
     * unchanged, and opening the ad counts as a successful show.
     */
    private AdListener mAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            providerOnClose();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            providerLoadFail(errorCode, "admob error");
        }

        @Override
        public void onAdLeftApplication() {
            // Leaving the app is reported as a click.
            super.onAdLeftApplication();
            providerOnClicked();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            providerShowSuccess();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            providerLoadSuccess();
        }
    };
}
