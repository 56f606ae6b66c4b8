/*
 * Runs AppLovin rewarded video through the video provider adapter. load needs an Activity context
 * and an SDK key; it creates an incentivized interstitial, optionally tags it with a user id, and
 * preloads it. show displays the ad only if it is ready, with reward, playback, display and click
 * listeners attached. The reward listener stores the verified currency and amount, and the
 * playback listener passes that reward on only when the video was fully watched. Load, display and
 * click callbacks are posted to the main thread, while playback callbacks call the base class
 * directly on the SDK's calling thread.
 */
package com.evlara.android.adapter.applovin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.evlara.android.VideoReward;
import com.evlara.android.mediation.ProviderInfo;
import com.evlara.android.mediation.VideoProviderAdapter;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.Map;

public class VideoAdapter extends VideoProviderAdapter {

    /**
     * Saved during load and passed to the SDK's show call.
     */
    private Activity mActivity;

    private String mAppKey;

    /**
     * Created in load after the key check. show dereferences it, so show relies on an earlier load
     * that got that far.
     */
    private AppLovinIncentivizedInterstitial mApplovinIncent;

    private String mPlacementId;

    private String mUser;

    /**
     * Written by userRewardVerified and read at playback end; null means there is nothing to
     * grant.
     */
    private ApplovinReward mApplovinReward;

    @Override
    public void load(Context context, ProviderInfo providerInfo) {
        super.load(context, providerInfo);

        // Cleared at the start of every load, even one that fails, so a reward verified for an
        // earlier ad is never granted for the next one.
        mApplovinReward = null;
        // Any context that is not an Activity fails with code 916, because show needs an Activity.
        if (context instanceof Activity) {

            mActivity = (Activity) context;

            Map<String, String> extras = providerInfo.getParams();
            mAppKey = extras.get("sdk_key");
            if (TextUtils.isEmpty(mAppKey)) {
                providerLoadFail(915, "sdk key cannot be empty");
            } else {
                mPlacementId = extras.get("placement_id");
                // A placement is optional: a missing one is only logged, and show then picks the
                // overload without a placement.
                if (TextUtils.isEmpty(mPlacementId)) {
                    ALLog("placement id is null");
                }
                // Optional. A null or empty value leaves the user identifier unset.
                mUser = extras.get("user_id");
                //加载应用视频广告
                mApplovinIncent = AppLovinIncentivizedInterstitial.create(AppLovinSdk.getInstance(mAppKey, new AppLovinSdkSettings(), mActivity));

                // 可选择传入用户信息.
                if (!TextUtils.isEmpty(mUser)) {
                    mApplovinIncent.setUserIdentifier(mUser);
                }
                // The outcome of preload arrives through mApplovinAdLoadListener.
                mApplovinIncent.preload(mApplovinAdLoadListener);
            }
        }else{
            providerLoadFail(916, "context cannot be convert to activity");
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
    public String getAdapterVersion() {
        return "1.0.3";
    }

    @Override
    public String getProviderSdkVersion() {
        return "7.2.0";
    }


    /**
     * adReceived does not keep the ad, because the incentivized interstitial holds it; show checks
     * readiness through isAdReadyToDisplay.
     */
    AppLovinAdLoadListener mApplovinAdLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    ALLog("Rewarded video loaded.");
                    providerLoadSuccess();
                }
            });

        }

        @Override
        public void failedToReceiveAd(final int errorCode) {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    ALLog("Rewarded video failed to load: " + errorCode);
                    // The SDK error code is forwarded unchanged, after it is logged.
                    providerLoadFail(errorCode, "applovin ad load failed");
                }
            });

        }
    };

    /** 监听事件. */
    AppLovinAdDisplayListener mApplovinAdDisplayListener = new AppLovinAdDisplayListener() {

        @Override
        public void adDisplayed(AppLovinAd appLovinAd ) {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Display and hide events are posted to the main thread before the base class
                    // is notified.
                    providerShowSuccess();
                }
            });
        }

        @Override
        public void adHidden(AppLovinAd appLovinAd ) {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    providerOnClose();
                }
            });
        }
    };

    AppLovinAdClickListener mApplovinAdClickListener = new AppLovinAdClickListener() {

        @Override
        public void adClicked(AppLovinAd appLovinAd) {
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Clicks are posted to the main thread like the other display events.
                    providerOnClick();
                }
            });
        }
    };

    AppLovinAdRewardListener mApplovinRewardListener = new AppLovinAdRewardListener() {
        @Override
        public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
            // Currency and amount are both read from the map as strings.
            String currency = (String) map.get("currency");
            double amountGivenRaw = Double.parseDouble((String) map.get("amount"));

            // The cast truncates toward zero, so an amount of "10.7" becomes a reward of 10, and
            // "0.9" becomes 0.
            mApplovinReward = new ApplovinReward(currency, (int) amountGivenRaw);

        }

        @Override
        public void userOverQuota(AppLovinAd appLovinAd, Map map) {
            // This and the remaining outcomes are only logged, so mApplovinReward stays null and
            // no reward is granted.
            ALLog("User over quota.");
        }

        @Override
        public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
            ALLog("User reward rejected by AppLovin servers.");
        }

        @Override
        public void validationRequestFailed(AppLovinAd appLovinAd, int responseCode) {
            ALLog("User could not be validated due to network issue or closed ad early.");
        }

        @Override
        public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
            ALLog("User declined to view video.");
        }
    };

    /**
     * 视频播放状态
     *
     */
    AppLovinAdVideoPlaybackListener mApplovinVideoPlayBack = new AppLovinAdVideoPlaybackListener() {
        @Override
        public void videoPlaybackBegan(AppLovinAd appLovinAd) {
            // Called directly rather than posted, so it runs on whatever thread the SDK uses for
            // playback events.
            providerOnVideoStart();
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
            // The end is always reported first. The reward follows only if the video was fully
            // watched and a verified reward is stored. For example, a video stopped at 60 percent
            // gets no reward, even when the server verified one.
            providerOnVideoEnd();
            if(fullyWatched && mApplovinReward != null){
                ALLog("Granting reward for user.");
                provideronVideoReward(mApplovinReward);
            } else{
                ALLog("VideoPlay Ended but Reward is null or boolean is false");
            }
        }
    };

    @Override
    public void show() {
        // If no ad is ready, show does nothing and no callback is sent.
        if (mApplovinIncent.isAdReadyToDisplay()) {
            ALLog("Showing rewarded video.");
            //显示视频广告.
            if (TextUtils.isEmpty(mPlacementId)) {
                mApplovinIncent.show(mActivity, mApplovinRewardListener, mApplovinVideoPlayBack, mApplovinAdDisplayListener, mApplovinAdClickListener);
            } else {
                mApplovinIncent.show(mActivity, mPlacementId, mApplovinRewardListener, mApplovinVideoPlayBack, mApplovinAdDisplayListener, mApplovinAdClickListener);
            }
        }
    }

    /**
     * Main-looper handler used by the load, display and click listeners.
     */
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Logs at info level under its own tag.
     */
    private void ALLog(String logMessage) {
        Log.i("AppLovin", logMessage);
    }

    /**
     * Holds one verified reward as a currency name and a truncated whole-number amount.
     */
    private class ApplovinReward implements VideoReward {

        private final String mType;

        private final int mAmount;

        public ApplovinReward(String type, int amount) {
            this.mType = type;
            this.mAmount = amount;
        }

        @Override
        public int getAmount() {
            return mAmount;
        }

        @Override
        public String getType() {
            return mType;
        }
    }
}
