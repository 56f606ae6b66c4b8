// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): initializing readies the placements the game has
// asked about, on the main looper; a show plays start and a completed finish.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MediationMetaData {

    private final Map<String, Object> values = new HashMap<String, Object>();

    public MediationMetaData(Context context) {
    }

    public void setName(String name) {
        values.put("name", name);
    }

    public void setVersion(String version) {
        values.put("version", version);
    }

    public void setOrdinal(int ordinal) {
        values.put("ordinal", ordinal);
    }

    public void commit() {
        android.util.Log.d("UnityAds", "mediation " + values);
    }
}
