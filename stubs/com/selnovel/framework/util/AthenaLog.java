// Stand-in for the Athena game framework's log (the host).
package com.selnovel.framework.util;

import android.util.Log;

public class AthenaLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
