/*
 * Wraps an AdMob NativeExpressAdView as a mediation native provider. load reads the unit id and an
 * optional width and height from the provider params, sizes the view and requests an ad.
 * createMain hands that view to the caller, and resume, pause and destroy forward to it. The text
 * getters return null and the icon and action hooks do nothing, so the ad is shown only through
 * the view itself. The listener reports load results, clicks and impressions, but not closes.
 */
package com.evlara.android.adapter.admob;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evlara.android.mediation.NativeProviderAdapter;
import com.evlara.android.mediation.ProviderInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Map;

public class NativeAdAdapter  extends NativeProviderAdapter {

    NativeExpressAdView mExpressAdView;

    @Override
    public void load(Context context, ProviderInfo providerInfo) {
        super.load(context, providerInfo);

        Map<String, String> params = providerInfo.getParams();

        String adUnitId = params.get("ad_unit_id");
        String w = params.get("width");
        String h = params.get("height");

        // These defaults are -1 (MATCH_PARENT) and -2 (WRAP_CONTENT), used when a size param is
        // missing; AdSize reads them as its full-width and auto-height values.
        int widthInt = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightInt = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Integer.parseInt throws NumberFormatException on a non-numeric value, and nothing here
        // catches it. For example, width "320" with no height gives AdSize(320, -2).
        if(!TextUtils.isEmpty(w)) {
            widthInt = Integer.parseInt(w);
        }

        if(!TextUtils.isEmpty(h)) {
            heightInt = Integer.parseInt(h);
        }

        // The sizes are parsed before this check, so a bad size string throws even when the unit
        // id is missing; a missing id reports code 915.
        if(TextUtils.isEmpty(adUnitId)) {
            providerLoadFail(915, "cannot get ad unit id");
            return;
        }

        Log.i("admob", "heightInt:" + heightInt);
        Log.i("admob", "widthInt:" + widthInt);
        Log.i("admob", "adUnit:" + adUnitId);

        mExpressAdView = new NativeExpressAdView(context);
        mExpressAdView.setAdUnitId(adUnitId);
        mExpressAdView.setAdSize(new AdSize(widthInt, heightInt));
        mExpressAdView.setAdListener(mAdListener);

        mExpressAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public View createMain(Context context) {
        // This is null until a load has created the view, and null again after destroy.
        return mExpressAdView;
    }

    @Override
    public void resume() {
        if(mExpressAdView != null) {
            mExpressAdView.resume();
        }
    }

    @Override
    public void pause() {
        if(mExpressAdView != null) {
            mExpressAdView.pause();
        }
    }

    @Override
    public void destroy() {
        if(mExpressAdView != null) {
            mExpressAdView.destroy();
            // Nulling the field makes later resume, pause and createMain calls see no view.
            mExpressAdView = null;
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

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getActionName() {
        return null;
    }

    @Override
    public void displayIcon(ImageView imageView) {

    }

    @Override
    public void registerActionView(View actionView) {

    }

    AdListener mAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
            // Only calls super, so closing the ad is not reported to the provider.
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            providerLoadFail(errorCode, "native admob error");
        }

        @Override
        public void onAdLeftApplication() {
            // Leaving the app is reported as a click.
            super.onAdLeftApplication();
            providerOnClicked();
        }

        @Override
        public void onAdOpened() {
            // Opening the ad is reported as an impression rather than a show.
            super.onAdOpened();
            providerOnImpress();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            providerLoadSuccess();
        }
    };
}
