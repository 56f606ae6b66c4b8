package com.evlara.android;

/**
 * Events of a house native ad.
 */
public interface NativeAdListener {

    void onLoadSuccess(NativeAd ad);

    void onLoadFail(int code, String msg);

    void onImpress();

    void onClick();
}
