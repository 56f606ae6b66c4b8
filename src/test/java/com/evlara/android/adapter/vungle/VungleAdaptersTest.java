/*
 * Checks that the two Vungle adapters report load, show and reward events only for their own ad.
 * Each test loads through Recorder.load with key and value parameters, then shows an ad or signals
 * VungleManager. It then runs the main looper with idle and compares each Recorder's event list.
 */
package com.evlara.android.adapter.vungle;

import static com.evlara.android.adapter.Recorder.idle;
import static com.evlara.android.adapter.Recorder.load;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evlara.android.adapter.Recorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job E6: the Vungle adapters through VungleManager. */
@RunWith(RobolectricTestRunner.class)
public class VungleAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void eventsGoOnlyToThePlayingAdapter() {
        InterstitialAdapter interstitial = new InterstitialAdapter();
        VideoAdapter video = new VideoAdapter();
        Recorder interstitialEvents = load(interstitial, activity, "app_id", "app");
        Recorder videoEvents = load(video, activity, "app_id", "app", "user_id", "u1");
        video.show();
        idle();
        // Only the video was shown, so the interstitial's list must still hold just its load.
        assertEquals(List.of("loadSuccess"), interstitialEvents.events);
        assertEquals(List.of("loadSuccess", "showSuccess", "videoStart", "close", "reward vungle 1"),
                videoEvents.events);
        interstitial.show();
        idle();
        assertEquals(List.of("loadSuccess", "showSuccess", "close"), interstitialEvents.events);

        video.destroy();
        video.show();
        idle();
        // Once destroyed, the video adapter reports nothing more, so its count stays at the five
        // events asserted above.
        assertEquals(5, videoEvents.events.size());
    }

    @Test
    public void waitingAdapterSucceedsOnceWhenAnAdBecomesPlayable() {
        InterstitialAdapter playing = new InterstitialAdapter();
        load(playing, activity, "app_id", "app");
        playing.show();
        VideoAdapter waiting = new VideoAdapter();
        Recorder events = load(waiting, activity, "app_id", "app");
        // The video adapter loaded while the interstitial was showing; after this playable change
        // it must hold a single loadSuccess.
        VungleManager.getInstance("app", activity).onAdPlayableChanged(true);
        idle();
        assertEquals(List.of("loadSuccess"), events.events);
    }

    @Test
    public void missingAppIdFailsWith915() {
        // load with no parameters passes no app_id at all.
        assertEquals(List.of("loadFail 915"), load(new InterstitialAdapter(), activity).events);
        assertEquals(List.of("loadFail 915"), load(new VideoAdapter(), activity).events);
    }
}
