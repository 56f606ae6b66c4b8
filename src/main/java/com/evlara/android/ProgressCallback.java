package com.evlara.android;

/**
 * Told when opening an ad starts and when it has finished.
 */
public interface ProgressCallback {

    void onStart();

    void onFinish();
}
