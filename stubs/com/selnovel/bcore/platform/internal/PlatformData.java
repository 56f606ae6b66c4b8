// Stand-in for the Athena game framework's platform data (the host): the stats data map the host fills.
package com.selnovel.bcore.platform.internal;

import java.util.HashMap;
import java.util.Map;

public class PlatformData {

    private static final PlatformData instance = new PlatformData();
    private final Map<String, String> statsData = new HashMap<String, String>();

    public static PlatformData getInstance() {
        return instance;
    }

    public Map<String, String> getStatsData() {
        return statsData;
    }
}
