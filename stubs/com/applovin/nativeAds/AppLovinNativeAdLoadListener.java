// Stand-in for the AppLovin SDK (an ad service, not rebuilt): a load is answered with an ad on the main looper,
// a show plays the display events through to the close.
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {

    void onNativeAdsLoaded(List ads);

    void onNativeAdsFailedToLoad(int errorCode);
}
