package com.evlara.android.mediation;

import java.util.Map;

/**
 * One ad provider as the mediation layer configures it: the parameters its adapter reads.
 */
public class ProviderInfo {

    private final Map<String, String> params;

    public ProviderInfo(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
