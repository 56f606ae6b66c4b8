/*
 * Loads the store's ad list on a new background thread and reports the outcome on the main thread.
 * load fetches the store address over HTTP, parses the object's "ads" array into AdItem objects
 * and, only when that succeeds with at least one ad, publishes them to the shared static adList
 * before calling onLoadSuccess. Any failure goes to onLoadFailed with one of the three error codes
 * and leaves adList as it was. recycle clears adList again.
 */
package com.evlara.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The store's ads: load fetches the list {"ads": [ad JSON, ...]} from the store address off the
 * main thread and answers on it; StoreActivity shows adList.
 */
public class EvlaraStoreAd {

    /**
     * Codes carried by the AdError passed to onLoadFailed: network for a failed fetch, unreadable
     * for bad JSON, empty for a list with no ads.
     */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_UNREADABLE = 2;
    public static final int ERROR_EMPTY = 3;

    /**
     * Written only on the main thread, and only after a successful load.
     */
    public static List adList;

    public static void load(Context context, final String storeUrl, final StoreAdLoadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Filled on the worker thread and handed to the main thread only through the
                // posted Runnable.
                final List<AdItem> ads = new ArrayList<AdItem>();
                AdError error = null;
                String body = null;
                try {
                    body = fetch(storeUrl);
                } catch (Exception e) {
                    error = new AdError(ERROR_NETWORK, "cannot load the store: " + e.getMessage());
                }
                // A null body means fetch threw, so parsing is skipped and ERROR_NETWORK stands.
                if (body != null) {
                    try {
                        JSONArray items = new JSONObject(body).getJSONArray("ads");
                        for (int i = 0; i < items.length(); i++) {
                            ads.add(new AdItem(items.getJSONObject(i)));
                        }
                        // An empty "ads" array parses without error but is still reported as a
                        // failure.
                        if (ads.isEmpty()) {
                            error = new AdError(ERROR_EMPTY, "the store has no ads");
                        }
                    } catch (Exception e) {
                        // A bad item anywhere in the array fails the whole load, and ads read
                        // before it are dropped.
                        error = new AdError(ERROR_UNREADABLE, "unreadable store list: " + e.getMessage());
                    }
                }
                // Copied into a final local so the posted Runnable can capture it.
                final AdError failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            Logger.error(failure.toString());
                            listener.onLoadFailed(failure);
                        } else {
                            adList = ads;
                            listener.onLoadSuccess();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the body of a 200 answer decoded as UTF-8; anything else throws, e.g. a 404 answer
     * becomes "http status 404", which load reports as ERROR_NETWORK.
     */
    private static String fetch(String storeUrl) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(storeUrl).openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("http status " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            // Runs on both the throwing and the returning path.
            conn.disconnect();
        }
    }

    /** drops the list once the store screen is gone */
    public static void recycle() {
        adList = null;
    }
}
