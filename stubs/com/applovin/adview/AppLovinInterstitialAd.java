// Stand-in for the AppLovin SDK (an ad service, not rebuilt): a load is answered with an ad on the main looper,
// a show plays the display events through to the close.
package com.applovin.adview;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Activity activity) {
        return new AppLovinInterstitialAdDialog();
    }
}
