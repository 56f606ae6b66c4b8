/*
 * Tests the internal interstitial, native and video house-ad adapters against an EvlaraAdServer
 * that is started before and stopped after each test. The ad JSON's image, video and track URLs
 * point at that server. Shown ads live in the latest dialog, where houseAdView finds views by text
 * or content description, and close taps its Close view. Since Robolectric decodes no media,
 * playVideo drives the VideoView's listeners and a tap by hand. Tests compare Recorder event
 * lists, the started click intent, the server's reports and the load failure codes.
 */
package com.evlara.android.internalads.adapter;

import static com.evlara.android.adapter.Recorder.idle;
import static com.evlara.android.adapter.Recorder.load;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.evlara.android.adapter.Recorder;
import com.evlara.server.EvlaraAdServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Job E7: Evlara's house ads through the internal adapters. */
@RunWith(RobolectricTestRunner.class)
public class InternalAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private EvlaraAdServer server;
    private JSONObject ad;

    @Before
    public void startServer() throws Exception {
        server = EvlaraAdServer.start();
        // click_url is a market link, read back later from the intent that the click starts;
        // track_url is where impression and click reports should arrive.
        ad = new JSONObject().put("id", "h1").put("title", "House").put("image", server.getAddress() + "/img/banner.png")
                .put("video", server.getAddress() + "/video/h1.mp4").put("click_url", "market://details?id=h1")
                .put("track_url", server.getAddress() + "/track");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static View houseAdView(String text, int flag) {
        ArrayList<View> views = new ArrayList<View>();
        // flag chooses whether text or content description is matched; get(0) takes the first
        // match and throws when there is none, which fails the test.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(views, text, flag);
        return views.get(0);
    }

    private static void close() {
        houseAdView("Close", View.FIND_VIEWS_WITH_TEXT).performClick();
    }

    /** shows the video ad, plays it (Robolectric decodes none) and taps it */
    private Recorder playVideo(String... params) throws Exception {
        InternalVideoAdapter video = new InternalVideoAdapter();
        Recorder events = load(video, activity, params);
        video.show();
        VideoView view = (VideoView) houseAdView("House", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        String url = shadowOf(view).getVideoURIString();
        // ShadowMediaPlayer prepares only data sources registered with media info; this one lasts
        // 1000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(url);
        player.prepare();
        // These steps run in the same order as the expected videoStart, click, reward and close
        // events.
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(view).getOnCompletionListener().onCompletion(player);
        close();
        return events;
    }

    @Test
    public void interstitialShowsOpensAndCloses() {
        InternalInterstitialAdapter interstitial = new InternalInterstitialAdapter();
        Recorder events = load(interstitial, activity, "ad", ad.toString());
        interstitial.show();
        // The view described by the ad's title is tapped here, and that tap must produce the click
        // event and the market intent.
        houseAdView("House", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
        close();
        assertEquals(List.of("loadSuccess", "showSuccess", "click", "close"), events.events);
        assertEquals("market://details?id=h1", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void nativeAdCountsOneImpressionAndOpensOnTap() {
        InternalNativeAdAdapter nativeAd = new InternalNativeAdAdapter();
        Recorder events = load(nativeAd, activity, "ad", ad.toString());
        assertEquals("House", nativeAd.getTitle());
        assertTrue(nativeAd.createMain(activity) instanceof ImageView);
        View action = new View(activity);
        // Registering the same view twice must still give one impression and one click.
        nativeAd.registerActionView(action);
        nativeAd.registerActionView(action);
        action.performClick();
        assertEquals(List.of("loadSuccess", "impress", "click"), events.events);
    }

    @Test
    public void videoPlaysRewardsAndTracks() throws Exception {
        // The reward is passed as JSON with the amount as a string; the recorded event joins type
        // and amount as reward Gems 5.
        Recorder events = playVideo("ad", ad.toString(), "reward", "{\"type\":\"Gems\",\"amount\":\"5\"}", "Volume", "0.5");
        assertEquals(List.of("loadSuccess", "showSuccess", "videoStart", "click", "reward Gems 5", "close"),
                events.events);
        // Reports reach the server asynchronously, so this polls every 20 ms for up to 100 rounds,
        // about two seconds, until two have arrived.
        for (int i = 0; i < 100 && server.getReports().size() < 2; i++) {
            Thread.sleep(20);
        }
        assertTrue(server.getReports().containsAll(List.of("event=impression&ids=h1", "event=click&ids=h1")));
    }

    @Test
    public void rewardDefaultsAndUnreadableReward() throws Exception {
        // Index 4 is the reward, after loadSuccess, showSuccess, videoStart and click. An empty
        // object gives type Coins and amount 0, while text that is not JSON, or an amount that is
        // not a whole number such as 2.5, gives a bare reward event.
        assertEquals("reward Coins 0", playVideo("ad", ad.toString(), "reward", "{}").events.get(4));
        assertEquals("reward", playVideo("ad", ad.toString(), "reward", "not json").events.get(4));
        assertEquals("reward", playVideo("ad", ad.toString(), "reward", "{\"amount\":\"2.5\"}").events.get(4));
    }

    @Test
    public void missingOrUnreadableAdAndVideoWithoutVideoFail() {
        // A missing ad and an ad that is not valid JSON both fail with 919; a readable ad without
        // a video fails the video adapter with 920.
        assertEquals(List.of("loadFail 919"), load(new InternalInterstitialAdapter(), activity).events);
        assertEquals(List.of("loadFail 919"), load(new InternalNativeAdAdapter(), activity, "ad", "{").events);
        ad.remove("video");
        assertEquals(List.of("loadFail 920"), load(new InternalVideoAdapter(), activity, "ad", ad.toString()).events);
    }
}
