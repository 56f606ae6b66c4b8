// Stand-in for the AppLovin SDK (an ad service, not rebuilt): a load is answered with an ad on the main looper,
// a show plays the display events through to the close.
// Its native ads are plain: a title, a text, a call to action and a store link, no media.
package com.applovin.nativeAds;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AppLovinNativeAdService {

    public void loadNativeAds(int count, AppLovinNativeAdLoadListener listener) {
        List<AppLovinNativeAd> ads = new ArrayList<AppLovinNativeAd>();
        for (int i = 1; i <= count; i++) {
            ads.add(new AppLovinNativeAd("AppLovin ad " + i, "A native ad from AppLovin", "Install", null, null, null,
                    "market://details?id=com.applovin.ad" + i, null));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdsLoaded(ads));
    }
}
