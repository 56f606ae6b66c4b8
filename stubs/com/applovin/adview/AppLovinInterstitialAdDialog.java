// Stand-in for the AppLovin SDK (an ad service, not rebuilt): a load is answered with an ad on the main looper,
// a show plays the display events through to the close.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {

    private final Handler main = new Handler(Looper.getMainLooper());
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        main.post(() -> {
            displayListener.adDisplayed(ad);
            main.post(() -> displayListener.adHidden(ad));
        });
    }

    public void showAndRender(AppLovinAd ad, String placement) {
        showAndRender(ad);
    }
}
