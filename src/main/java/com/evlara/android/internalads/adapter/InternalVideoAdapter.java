/*
 * Wraps the SDK's own VideoAd and turns its controller events into rewarded video provider
 * callbacks. load releases any earlier ad, keeps the ProviderInfo and applies an optional Volume
 * param before loading. Start and click events are tracked on the ad before they are reported. The
 * reward is built from the JSON in the reward param.
 */
package com.evlara.android.internalads.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.evlara.android.Constants;
import com.evlara.android.JsonUtils;
import com.evlara.android.VideoAd;
import com.evlara.android.VideoAdController;
import com.evlara.android.VideoReward;
import com.evlara.android.mediation.ProviderInfo;
import com.evlara.android.mediation.VideoProviderAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class InternalVideoAdapter extends VideoProviderAdapter {
    /**
     * Kept by load so onReward can read the reward param later.
     */
    private ProviderInfo providerInfo;
    private VideoAd videoAd;
    private VideoAdController.Listener videoListener = new VideoAdController.Listener() {
        @Override
        public void onLoadSuccess() {
            providerLoadSuccess();
        }

        @Override
        public void onVideoStart() {
            // The impression is tracked before show success and video start are reported.
            videoAd.trackImpression();
            providerShowSuccess();
            providerOnVideoStart();
        }

        @Override
        public void onClose() {
            providerOnClose();
        }

        @Override
        public void onClick() {
            // The click is tracked on the ad before the provider click is reported.
            videoAd.trackClick();
            providerOnClick();
        }

        @Override
        public void onReward() {
            // The reward is null when there is no ProviderInfo, no reward param, or the param is
            // not valid JSON or its amount not an integer.
            if (providerInfo == null) {
                provideronVideoReward(null);
                return;
            }
            Map<String, String> map = providerInfo.getParams();
            String reward = map.get(Constants.KEY_REWARD);
            if (reward == null) {
                provideronVideoReward(null);
                return;
            }
            try {
                JSONObject obj = new JSONObject(reward);
                // "Coins" and "0" are passed as fallbacks. For example,
                // {"type":"Gems","amount":"5"} yields Gems and 5. An amount of "abc" makes
                // parseInt throw, so the reward is null.
                String type = JsonUtils.getString(obj,"type","Coins");
                String amount = JsonUtils.getString(obj,"amount","0");
                provideronVideoReward(new VideoRewardImpl(type,Integer.parseInt(amount)));
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                provideronVideoReward(null);
            }

        }

        @Override
        public void onLoadFail(int code, String msg) {
            providerLoadFail(code, msg);
        }

    };

    @Override
    public void destroy() {
        if (videoAd != null)
            videoAd.destroy();
    }

    @Override
    public String getAdapterVersion() {
        return "2.1.0";
    }

    @Override
    public String getProviderSdkVersion() {
        return "2.1.0";
    }

    @Override
    public void load(Context context, ProviderInfo info) {
        super.load(context, info);
        // A reload releases the earlier ad first.
        destroy();
        providerInfo = info;
        videoAd = new VideoAd(context, videoListener);
        // The Volume param is used only when it is present and non-empty. For example, "0.5" sets
        // 0.5, while "loud" fails to parse and sets -1.0.
        if (!TextUtils.isEmpty(info.getParams().get("Volume"))) {
            try {
                videoAd.setVolume(Float.valueOf(info.getParams().get("Volume")));
            } catch (Exception e) {
                videoAd.setVolume(-1.0F);
            }
        }
        videoAd.load(info);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        if (videoAd != null)
            videoAd.show();

    }

    /**
     * Fixed type and amount value, built once per reward in onReward.
     */
    private class VideoRewardImpl implements VideoReward {
        private int amount;

        private String type;

        public VideoRewardImpl(String type, int amount) {
            this.type = type;
            this.amount = amount;
        }
        @Override
        public int getAmount() {
            return amount;
        }

        @Override
        public String getType() {
            return type;
        }

    }
}
