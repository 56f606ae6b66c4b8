package com.evlara.android;

import android.util.Log;

/**
 * The SDK's log, under the tag Evlara.
 */
public class Logger {

    private static final String TAG = "Evlara";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
