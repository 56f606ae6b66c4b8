/*
 * Tests the AdMob interstitial and native adapters through Recorder. A load followed by a show
 * must produce loadSuccess, showSuccess and close in that order. A native view that is attached
 * and then clicked produces impress and then click. Without an ad_unit_id, either adapter fails
 * its load with code 915.
 */
package com.evlara.android.adapter.admob;

import static com.evlara.android.adapter.Recorder.idle;
import static com.evlara.android.adapter.Recorder.load;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.evlara.android.adapter.Recorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job E3: the AdMob adapters over the AdMob SDK. */
@RunWith(RobolectricTestRunner.class)
public class AdMobAdaptersTest {

    /**
     * A new activity is built for each test instance and serves as the context for loading and
     * showing.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void interstitialAndNativeLoadShowAndReport() {
        InterstitialAdapter interstitial = new InterstitialAdapter();
        Recorder events = load(interstitial, activity, "ad_unit_id", "unit");
        interstitial.show();
        idle();
        assertEquals(List.of("loadSuccess", "showSuccess", "close"), events.events);

        NativeAdAdapter nativeAd = new NativeAdAdapter();
        Recorder nativeEvents = load(nativeAd, activity, "ad_unit_id", "unit", "width", "320");
        View main = nativeAd.createMain(activity);
        // Attaching the native view comes before the click, and the expected impress event falls
        // between loadSuccess and click.
        activity.setContentView(main);
        main.performClick();
        assertEquals(List.of("loadSuccess", "impress", "click"), nativeEvents.events);
    }

    @Test
    public void missingUnitIdFailsWith915() {
        assertEquals(List.of("loadFail 915"), load(new InterstitialAdapter(), activity).events);
        // A native load with only a height and no ad_unit_id still fails with 915.
        assertEquals(List.of("loadFail 915"), load(new NativeAdAdapter(), activity, "height", "50").events);
    }
}
