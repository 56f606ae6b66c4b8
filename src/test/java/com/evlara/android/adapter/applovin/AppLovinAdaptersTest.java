/*
 * Tests the AppLovin interstitial, native and rewarded-video adapters through Recorder, each
 * loaded with an sdk_key. The native adapter supplies an ApplovinMediaView and the title, and a
 * registered action view reports a click and opens the ad's market link. The video adapter reports
 * start, end, reward and close. Its reward is tied to two separate SDK callbacks, the adapter's
 * playback listener and its reward listener. One test calls these directly to check that a reward
 * appears only after verification followed by a full watch.
 */
package com.evlara.android.adapter.applovin;

import static com.evlara.android.adapter.Recorder.idle;
import static com.evlara.android.adapter.Recorder.load;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.evlara.android.adapter.Recorder;
import com.evlara.android.adapter.applovin.view.ApplovinMediaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Job E4: the AppLovin adapters over the AppLovin SDK. */
@RunWith(RobolectricTestRunner.class)
public class AppLovinAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void interstitialNativeAndVideoRun() {
        InterstitialAdapter interstitial = new InterstitialAdapter();
        Recorder events = load(interstitial, activity, "sdk_key", "key");
        interstitial.show();
        idle();
        assertEquals(List.of("loadSuccess", "showSuccess", "close"), events.events);

        NativeAdAdapter nativeAd = new NativeAdAdapter();
        Recorder nativeEvents = load(nativeAd, activity, "sdk_key", "key");
        // createMain returns the adapter's own media view type.
        assertTrue(nativeAd.createMain(activity) instanceof ApplovinMediaView);
        assertEquals("AppLovin ad 1", nativeAd.getTitle());
        View action = new View(activity);
        // Once registered, a click on the plain view sends "click" and starts a market activity
        // through the application context, which is why the intent is read from the application's
        // shadow.
        nativeAd.registerActionView(action);
        action.performClick();
        assertEquals(List.of("loadSuccess", "impress", "click"), nativeEvents.events);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.applovin.ad1", opened.getDataString());

        VideoAdapter video = new VideoAdapter();
        Recorder videoEvents = load(video, activity, "sdk_key", "key", "user_id", "u1");
        video.show();
        idle();
        // The video reports its start and end before the reward ("Coins", 2), and close comes
        // last.
        assertEquals(List.of("loadSuccess", "showSuccess", "videoStart", "videoEnd", "reward Coins 2", "close"),
                videoEvents.events);
    }

    @Test
    public void missingKeyAndWrongContextFail() {
        // Without an sdk_key, all three adapters fail with 915.
        assertEquals(List.of("loadFail 915"), load(new InterstitialAdapter(), activity).events);
        assertEquals(List.of("loadFail 915"), load(new NativeAdAdapter(), activity).events);
        assertEquals(List.of("loadFail 915"), load(new VideoAdapter(), activity).events);
        // A video load with a key but an application context (not an activity) fails with 916
        // instead.
        assertEquals(List.of("loadFail 916"),
                load(new VideoAdapter(), RuntimeEnvironment.getApplication(), "sdk_key", "key").events);
    }

    @Test
    public void rewardOnlyWhenVerifiedAndFullyWatched() {
        VideoAdapter video = new VideoAdapter();
        Recorder events = load(video, activity, "sdk_key", "key");
        AppLovinAd ad = new AppLovinAd();
        // A full watch before any verified reward only reports videoEnd; no reward event is
        // recorded.
        video.mApplovinVideoPlayBack.videoPlaybackEnded(ad, 100, true);
        video.mApplovinRewardListener.userRewardVerified(ad, Map.of("currency", "Gold", "amount", "3"));
        // After the verification, a 60 percent watch marked as not fully watched still gives no
        // reward.
        video.mApplovinVideoPlayBack.videoPlaybackEnded(ad, 60, false);
        // This full watch after the verification finally reports the reward with the verified
        // currency and amount, "Gold 3".
        video.mApplovinVideoPlayBack.videoPlaybackEnded(ad, 100, true);
        assertEquals(List.of("loadSuccess", "videoEnd", "videoEnd", "videoEnd", "reward Gold 3"), events.events);
    }
}
