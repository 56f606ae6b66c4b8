// Stand-in for the Athena game framework's platform handler (the host): the pure-single flag the host sets.
package com.selnovel.bcore.platform;

public class PlatformHandler {

    private static final PlatformHandler instance = new PlatformHandler();
    private boolean pureSingle;

    public static PlatformHandler getInstance() {
        return instance;
    }

    public boolean isPureSingle() {
        return pureSingle;
    }

    public void setPureSingle(boolean pureSingle) {
        this.pureSingle = pureSingle;
    }
}
