// Stand-in for the AppLovin SDK (an ad service, not rebuilt): a load is answered with an ad on the main looper,
// a show plays the display events through to the close.
// The rewarded ad's zone grants REWARD_AMOUNT of REWARD_CURRENCY, verified before the video ends, which it
// plays through in full.
package com.applovin.adview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {

    public static final String REWARD_CURRENCY = "Coins";
    public static final String REWARD_AMOUNT = "2.9";

    private final Handler main = new Handler(Looper.getMainLooper());
    private AppLovinAd ad;
    private String userIdentifier;

    /**
     * The sdk argument is ignored here, and each call makes a new, unconfigured object.
     */
    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public void preload(AppLovinAdLoadListener listener) {
        main.post(() -> {
            ad = new AppLovinAd();
            listener.adReceived(ad);
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /**
     * The activity and click listener go unused, so no adClicked is ever sent, unlike AppLovin's
     * SDK, which reports taps on the ad.
     */
    public void show(Activity activity, AppLovinAdRewardListener rewardListener,
            AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener,
            AppLovinAdClickListener clickListener) {
        AppLovinAd shown = ad;
        ad = null;
        Map<String, String> reward = new HashMap<String, String>();
        reward.put("currency", REWARD_CURRENCY);
        reward.put("amount", REWARD_AMOUNT);
        play(new Runnable[] {
                () -> displayListener.adDisplayed(shown),
                () -> playbackListener.videoPlaybackBegan(shown),
                () -> rewardListener.userRewardVerified(shown, reward),
                () -> playbackListener.videoPlaybackEnded(shown, 100, true),
                () -> displayListener.adHidden(shown)}, 0);
    }

    public void show(Activity activity, String placement, AppLovinAdRewardListener rewardListener,
            AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener,
            AppLovinAdClickListener clickListener) {
        show(activity, rewardListener, playbackListener, displayListener, clickListener);
    }

    private void play(Runnable[] events, int next) {
        if (next < events.length) {
            main.post(() -> {
                events[next].run();
                play(events, next + 1);
            });
        }
    }
}
