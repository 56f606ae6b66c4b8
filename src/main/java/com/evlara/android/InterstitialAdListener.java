package com.evlara.android;

/**
 * Events of a house interstitial ad.
 */
public interface InterstitialAdListener {

    void onLoadSuccess();

    void onLoadFail(int code, String msg);

    void onShowSuccess();

    void onClick();

    void onClose();
}
