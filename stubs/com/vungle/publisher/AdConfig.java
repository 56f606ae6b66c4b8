// Stand-in for the Vungle SDK (an ad service, not rebuilt): init caches an ad on the main looper, a play plays
// start, the full view and the end.
package com.vungle.publisher;

public class AdConfig {

    private boolean incentivized;
    private String incentivizedUserId;

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public void setIncentivizedUserId(String incentivizedUserId) {
        this.incentivizedUserId = incentivizedUserId;
    }
}
