package com.evlara.android.mediation;

/**
 * Gets every callback of an adapter. event is one of the ProviderAdapter.EVENT_ names; detail is
 * the AdError of a failed load, the VideoReward of a reward, else null.
 */
public interface ProviderListener {

    void onProviderEvent(ProviderAdapter adapter, String event, Object detail);
}
