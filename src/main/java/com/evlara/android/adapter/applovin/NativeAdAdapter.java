/*
 * Adapts a single AppLovin native ad to the native provider adapter contract. load checks the SDK
 * key and requests one native ad. The main-thread load callback keeps the first ad, builds an
 * ApplovinMediaView for it and reports success. Until an ad is stored, the text getters return
 * null and the icon and action-view hooks do nothing. createMain returns the media view, sends the
 * ad's impression tracking postback and reports an impression. A successful postback calls
 * autoplay on the view again.
 */
package com.evlara.android.adapter.applovin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evlara.android.adapter.applovin.view.ApplovinMediaView;
import com.evlara.android.common.image.ImageLoader;
import com.evlara.android.mediation.NativeProviderAdapter;
import com.evlara.android.mediation.ProviderInfo;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.List;
import java.util.Map;

public class NativeAdAdapter extends NativeProviderAdapter {
    private static final String LOG_TAG = "Applovin";

    /**
     * Number of ads requested per load. The load callback uses only the first element of the
     * returned list.
     */
    private static final int AD_NUMS = 1;

    private AppLovinNativeAd mAppLovinNativeAd;

    private AppLovinSdk mAppLovinSdk = null;

    private Context mContext;

    private ApplovinMediaView mApplovinMediaView;

    @Override
    public String getAdapterVersion() {
        return "1.0.3";
    }

    @Override
    public String getProviderSdkVersion() {
        return "7.2.0";
    }

    @Override
    public void load(Context context, ProviderInfo providerInfo) {
        super.load(context, providerInfo);
        // With a null context, load returns without reporting either success or failure.
        if (context != null) {
            Map<String, String> extras = providerInfo.getParams();
            String sdk_key = extras.get("sdk_key");
            if (TextUtils.isEmpty(sdk_key)) {
                providerLoadFail(915, "sdk key cannot be empty");
            } else {
                mContext = context;
                // The SDK gets the application context, but the context passed in is kept in
                // mContext for building the media view.
                mAppLovinSdk = AppLovinSdk.getInstance(sdk_key, new AppLovinSdkSettings(), context.getApplicationContext());
                mAppLovinSdk.getNativeAdService().loadNativeAds(AD_NUMS, mNativeAdLoadListener);
            }
        }
    }

    /**
     * The SDK delivers a raw List. Handling is posted to the main thread because it creates a
     * View.
     */
    AppLovinNativeAdLoadListener mNativeAdLoadListener = new AppLovinNativeAdLoadListener() {
        @Override
        public void onNativeAdsLoaded(final List list) {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A null or empty list is reported as a load failure with code 915 rather than
                    // as a success.
                    if (list != null && !list.isEmpty()) {
                        mAppLovinNativeAd = (AppLovinNativeAd) list.get(0);
                        // The view is built once per load, before success is reported, so
                        // createMain can return it right away.
                        mApplovinMediaView = new ApplovinMediaView(mContext);

                        mApplovinMediaView.setUpView(mAppLovinSdk, mAppLovinNativeAd);

                        providerLoadSuccess();

                    } else {
                        providerLoadFail(915, "no ad.");
                    }

                }
            });

        }

        @Override
        public void onNativeAdsFailedToLoad(final int errorCode) {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {

                    providerLoadFail(errorCode, "ad load fail");
                }
            });

        }
    };



    /**
     * Passed with the impression postback in createMain. On success it restarts autoplay if a view
     * exists; failures are ignored.
     */
    AppLovinPostbackListener mPostbackListener = new AppLovinPostbackListener() {
        @Override
        public void onPostbackSuccess(String url) {
            if (mApplovinMediaView != null) {
                mApplovinMediaView.autoplayVideo();
            }

        }

        @Override
        public void onPostbackFailure(String url, int errorCode) {

        }
    };



    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public String getTitle() {
        // All three text getters return null until the load callback has stored an ad.
        return mAppLovinNativeAd != null ? mAppLovinNativeAd.getTitle() : null;
    }

    @Override
    public String getDescription() {
        return mAppLovinNativeAd != null ? mAppLovinNativeAd.getDescriptionText() : null;
    }

    @Override
    public String getActionName() {
        return mAppLovinNativeAd != null ? mAppLovinNativeAd.getCtaText() : null;
    }

    @Override
    public void displayIcon(ImageView imageView) {
        if (mAppLovinNativeAd != null) {
            String iconUrl = mAppLovinNativeAd.getIconUrl();
            // ImageLoader loads the ad's icon URL into the given view.
            ImageLoader.getInstance().display(imageView, iconUrl);
        }
    }

    @Override
    public void registerActionView(View actionView) {
        if (actionView != null && mAppLovinNativeAd != null) {
            // Replaces any existing click listener. A tap opens the ad's click target using the
            // tapped view's context, then reports the click.
            actionView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mAppLovinNativeAd.launchClickTarget(v.getContext());
                    providerOnClicked();
                }
            });
        }
    }

    @Override
    public View createMain(Context context) {
        View view = null;
        if (context == null) {
            // A null context throws instead of returning a placeholder view.
            throw new NullPointerException("context cannot be null");
        } else {
            if (mAppLovinNativeAd == null) {
                // With no ad loaded, an empty View is returned and no impression is tracked or
                // reported.
                view = new View(context);
            } else {
                String trackingUrl = mAppLovinNativeAd.getImpressionTrackingUrl();
                // Each call sends the tracking URL and reports an impression, so calling
                // createMain twice counts two impressions.
                mAppLovinSdk.getPostbackService().dispatchPostbackAsync(trackingUrl, mPostbackListener);

                if (mAppLovinNativeAd!= null && mApplovinMediaView != null) {
                    // Autoplay starts here and may be started again when the postback succeeds.
                    mApplovinMediaView.autoplayVideo();
                }
              
                // The impression is reported without waiting for the tracking postback to finish.
                providerOnImpress();
                view = mApplovinMediaView;
            }
        }
        return view;
    }


}
