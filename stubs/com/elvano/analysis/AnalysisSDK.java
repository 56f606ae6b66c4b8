// Stand-in for the maker's analytics SDK (com.elvano.analysis), whose server can't be had:
// it answers the device's data and writes each reported event as one log line under the tag AnalysisSDK.
package com.elvano.analysis;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisSDK {

    private static final String TAG = "AnalysisSDK";
    private static final AnalysisSDK instance = new AnalysisSDK();

    private AnalysisSDK() {
    }

    public static AnalysisSDK getInstance() {
        return instance;
    }

    public void init(Context context, boolean foreign) {
        Log.i(TAG, "init " + context.getPackageName() + " foreign=" + foreign);
    }

    /** @return the device as JSON text, "" without a context */
    public String getDeviceInfo(Context context) {
        if (context == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject();
            json.put("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            json.put("os", "android");
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("model", Build.MODEL);
            json.put("package", context.getPackageName());
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public void reportEvent(String eventId, String label, String desc, String stack, String extra) {
        Log.i(TAG, "event_id=" + eventId + " label=" + label + " desc=" + desc + " stack=" + stack + " extra=" + extra);
    }
}
