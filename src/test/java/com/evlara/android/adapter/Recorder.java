/*
 * A test driver for mediation adapters. load() makes a fresh Recorder the adapter's listener,
 * turns the key/value pairs into a ProviderInfo, calls the adapter's load, and then idles the main
 * looper so callbacks posted there arrive before it returns. Each callback becomes one string in
 * events, with the reward type and amount or the error code appended.
 */
package com.evlara.android.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evlara.android.AdError;
import com.evlara.android.VideoReward;
import com.evlara.android.mediation.ProviderAdapter;
import com.evlara.android.mediation.ProviderInfo;
import com.evlara.android.mediation.ProviderListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A mediation driver for the tests: loads an adapter and records its callbacks as text. */
public class Recorder implements ProviderListener {

    public final List<String> events = new ArrayList<String>();

    @Override
    public void onProviderEvent(ProviderAdapter adapter, String event, Object detail) {
        // For example, a reward of 2 "Coins" is recorded as "reward Coins 2" and an error with
        // code 915 as "loadFail 915". Any other detail leaves the event name as it is.
        if (detail instanceof VideoReward) {
            event += " " + ((VideoReward) detail).getType() + " " + ((VideoReward) detail).getAmount();
        } else if (detail instanceof AdError) {
            event += " " + ((AdError) detail).getCode();
        }
        events.add(event);
    }

    public static Recorder load(ProviderAdapter adapter, Context context, String... params) {
        Recorder recorder = new Recorder();
        adapter.setListener(recorder);
        Map<String, String> values = new HashMap<String, String>();
        // Params are read as alternating keys and values. An odd number of them throws on params[i
        // + 1].
        for (int i = 0; i < params.length; i += 2) {
            values.put(params[i], params[i + 1]);
        }
        adapter.load(context, new ProviderInfo(values));
        idle();
        return recorder;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
