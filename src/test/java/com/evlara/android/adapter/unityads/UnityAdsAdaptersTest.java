/*
 * Tests the Unity Ads interstitial and video adapters, which go through UnityAdsManager. The
 * manager holds one static SDK listener and passes events to adapters by placement id. Each
 * adapter also keeps its own mUnityAdsListener, and the tests fetch it by reflection to feed it
 * errors. Loads need both a game_id and a placement_id. An application context or an old SDK level
 * fails with a distinct code per case. Each test builds its adapters from a fresh activity.
 */
package com.evlara.android.adapter.unityads;

import static com.evlara.android.adapter.Recorder.idle;
import static com.evlara.android.adapter.Recorder.load;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.evlara.android.adapter.Recorder;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Job E5: the Unity Ads adapters through UnityAdsManager. */
@RunWith(RobolectricTestRunner.class)
public class UnityAdsAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void interstitialAndVideoRunThroughTheManager() {
        InterstitialAdapter interstitial = new InterstitialAdapter();
        Recorder events = load(interstitial, activity, "game_id", "1", "placement_id", "inter");
        interstitial.show();
        idle();
        assertEquals(List.of("loadSuccess", "showSuccess", "close"), events.events);

        VideoAdapter video = new VideoAdapter();
        Recorder videoEvents = load(video, activity, "game_id", "1", "placement_id", "rewarded");
        video.show();
        idle();
        // A finished rewarded show reports a reward of type "unity" with amount 1 between
        // videoStart and close.
        assertEquals(List.of("loadSuccess", "showSuccess", "videoStart", "reward unity 1", "close"),
                videoEvents.events);
    }

    @Test
    public void missingIdsWrongContextAndUnsupportedDeviceFail() {
        // A missing game_id or a missing placement_id each fail with 915, before any other check.
        assertEquals(List.of("loadFail 915"), load(new InterstitialAdapter(), activity, "placement_id", "p").events);
        assertEquals(List.of("loadFail 915"), load(new VideoAdapter(), activity, "game_id", "1").events);
        Context app = RuntimeEnvironment.getApplication();
        // With an application context, the interstitial fails with 917 and the video with 916.
        assertEquals(List.of("loadFail 917"),
                load(new InterstitialAdapter(), app, "game_id", "1", "placement_id", "p").events);
        assertEquals(List.of("loadFail 916"),
                load(new VideoAdapter(), app, "game_id", "1", "placement_id", "p").events);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared by every test in the process, so it is set to 15 for
        // one load and put back in the finally block. At level 15 the video load fails with 918.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
        try {
            assertEquals(List.of("loadFail 918"),
                    load(new VideoAdapter(), activity, "game_id", "1", "placement_id", "p").events);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void onlyFiveErrorKindsFailTheLoad() {
        for (Object adapter : List.of(new InterstitialAdapter(), new VideoAdapter())) {
            Recorder events = new Recorder();
            ((com.evlara.android.mediation.ProviderAdapter) adapter).setListener(events);
            // Each adapter's own error listener is read by reflection and fed every UnityAdsError
            // value in declaration order.
            IUnityAdsListener listener = ReflectionHelpers.getField(adapter, "mUnityAdsListener");
            for (UnityAds.UnityAdsError error : UnityAds.UnityAdsError.values()) {
                listener.onUnityAdsError(error, "p");
            }
            // Only five of the error values produce a loadFail, with codes 0, 1, 2, 6 and 7. The
            // others add no event.
            assertEquals(List.of("loadFail 0", "loadFail 1", "loadFail 2", "loadFail 6", "loadFail 7"), events.events);
        }
    }

    @Test
    public void sdkErrorsReachTheLoadingAdapter() {
        InterstitialAdapter adapter = new InterstitialAdapter();
        Recorder events = load(adapter, activity, "game_id", "1", "placement_id", "errors");
        // The manager's static SDK listener is fetched here. An error it receives reaches the
        // adapter that is loading the "errors" placement.
        IUnityAdsListener sdkListener = ReflectionHelpers.getStaticField(UnityAdsManager.class, "unityAdsListener");
        sdkListener.onUnityAdsError(UnityAds.UnityAdsError.INITIALIZE_FAILED, "initialization failed");
        adapter.destroy();
        // The last recorded event is the error forwarded from the manager, with code 1.
        assertEquals("loadFail 1", events.events.get(events.events.size() - 1));
    }

    @Test
    public void managerRoutesByPlacementAndCountsShows() {
        // Two interstitials with different placements load side by side, and each one gets only
        // its own events.
        InterstitialAdapter first = new InterstitialAdapter();
        InterstitialAdapter second = new InterstitialAdapter();
        Recorder firstEvents = load(first, activity, "game_id", "1", "placement_id", "first");
        Recorder secondEvents = load(second, activity, "game_id", "1", "placement_id", "second");
        first.show();
        idle();
        second.show();
        idle();
        assertEquals(List.of("loadSuccess", "showSuccess", "close"), firstEvents.events);
        assertEquals(List.of("loadSuccess", "showSuccess", "close"), secondEvents.events);

        List<Integer> ordinals = new ArrayList<Integer>();
        // Collects the numbers that the UnityAds log lines carry after "ordinal=". The second
        // show's number must be exactly one more than the first's.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityAds")) {
            if (item.msg.contains("ordinal=")) {
                ordinals.add(Integer.parseInt(item.msg.replaceAll(".*ordinal=(\\d+).*", "$1")));
            }
        }
        assertEquals(ordinals.get(0) + 1, (int) ordinals.get(1));

        // After destroy, a show adds no event, so the second recorder still holds exactly its
        // three earlier events.
        second.destroy();
        second.show();
        idle();
        assertEquals(3, secondEvents.events.size());
    }
}
