/*
 * Connects AppLovin interstitial ads to the mediation framework's interstitial adapter lifecycle.
 * load reads the SDK key and an optional placement from the provider params, gets an SDK instance,
 * and asks its ad service for the next interstitial; the load listener stores the received ad.
 * show builds a dialog from that SDK, the saved context and the stored ad, with display and click
 * listeners attached. Every SDK callback is re-posted to the main looper before it reaches the
 * base-class provider methods. show depends on state set by load and its callback, so load has to
 * come first.
 */
package com.evlara.android.adapter.applovin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.evlara.android.mediation.InterstitialProviderAdapter;
import com.evlara.android.mediation.ProviderInfo;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.Map;

public class InterstitialAdapter extends InterstitialProviderAdapter {


    private static final String LOG_TAG = "Applovin";

    private String mAppKey = "";

    private String mPlacementId = "";

    private AppLovinSdk mAppLovinSdk;

    private Context mContext;

    /**
     * Set only inside the load listener's main-thread runnable; show passes it to the dialog.
     */
    AppLovinAd mInterstitialAd;

    /**
     * Listener handed to loadNextAd. Both outcomes are posted to the main thread, and the ad is
     * stored before providerLoadSuccess runs, so anything that reacts to success already finds the
     * ad.
     */
    AppLovinAdLoadListener mAdLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(final AppLovinAd appLovinAd) {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd = appLovinAd;
                    providerLoadSuccess();
                }
            });
        }

        @Override
        public void failedToReceiveAd(final int errorCode) {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The SDK's error code is passed on unchanged.
                    providerLoadFail(errorCode, "applovin ad load fail");
                }
            });
        }
    };

    /**
     * Attached to each dialog in show: adDisplayed becomes a show success and adHidden becomes a
     * close.
     */
    AppLovinAdDisplayListener mAdDisplayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    providerShowSuccess();
                }
            });

        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    providerOnClose();
                }
            });

        }
    };

    AppLovinAdClickListener mAdClickListener = new AppLovinAdClickListener() {
        @Override
        public void adClicked(AppLovinAd appLovinAd) {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    providerOnClicked();
                }
            });
        }
    };


    /**
     * Created when the adapter is constructed and always bound to the main looper, whatever thread
     * builds the adapter.
     */
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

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
        // A key missing from the params comes back as null, which TextUtils.isEmpty treats the
        // same as an empty string.
        Map<String, String> extras = providerInfo.getParams();
        mPlacementId = extras.get("placement_id");
        mAppKey = extras.get("sdk_key");
        // With no SDK key the method reports failure code 915 and returns without creating an SDK
        // instance or making a request.
        if (TextUtils.isEmpty(mAppKey)) {
            providerLoadFail(915, "sdk key cannot be empty");
        } else {
            // A missing placement is only logged; show then uses the showAndRender overload that
            // takes no placement.
            if (TextUtils.isEmpty(mPlacementId)) {
                Log.d(LOG_TAG, "placement id is null");
            }
            //1, 使用sdk 加载应用.
            mAppLovinSdk = AppLovinSdk.getInstance(mAppKey, new AppLovinSdkSettings(), context);
            // Kept because show casts it to Activity to create the dialog.
            mContext = context;
            //2. 加载广告
            AppLovinAdService adService = mAppLovinSdk.getAdService();
            adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, mAdLoadListener);
        }
    }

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
    public void show() {
        // Any exception thrown while creating or showing the dialog is printed and swallowed, and
        // no provider callback is sent in that case.
        try {
            //3. 显示广告.
            AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(mAppLovinSdk, (Activity) mContext);
            // Listeners are attached before showAndRender so the display and click events reach
            // this adapter.
            interstitialAdDialog.setAdDisplayListener(mAdDisplayListener);
            interstitialAdDialog.setAdClickListener(mAdClickListener);
            if (TextUtils.isEmpty(mPlacementId)){
                interstitialAdDialog.showAndRender(mInterstitialAd);
            } else {
                interstitialAdDialog.showAndRender(mInterstitialAd, mPlacementId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
