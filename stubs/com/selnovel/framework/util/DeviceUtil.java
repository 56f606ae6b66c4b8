// Stand-in for the Athena game framework's device id (the host): the Android id, or "0".
package com.selnovel.framework.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {

    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "0" : id;
    }
}
