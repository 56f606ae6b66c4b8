/*
 * Base class for receivers of VungleManager events. The callbacks default to no-ops. waitForAd
 * sets a flag that makes the manager send one onAdAvailable when an ad becomes playable, then
 * clears it.
 */
package com.evlara.android.adapter.vungle;

abstract class VungleListener {
    private boolean waitingForAd;

    public void waitForAd() {
        waitingForAd = true;
    }

    public void clearWaitForAd() {
        waitingForAd = false;
    }

    public boolean isWaitingForAd() {
        return waitingForAd;
    }

    void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {};
    void onAdStart() {};
    void onAdAvailable() {};
    void onAdUnAvailable(String reason) {};
}
