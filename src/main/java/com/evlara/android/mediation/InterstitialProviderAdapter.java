/*
 * Base for interstitial adapters: subclasses implement show and report taps through
 * providerOnClicked, which sends EVENT_CLICK with no detail.
 */
package com.evlara.android.mediation;

/**
 * Base of the interstitial adapters.
 */
public abstract class InterstitialProviderAdapter extends ProviderAdapter {

    public abstract void show();

    protected void providerOnClicked() {
        notify(EVENT_CLICK, null);
    }
}
