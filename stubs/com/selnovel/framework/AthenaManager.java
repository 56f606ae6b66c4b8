// Stand-in for the Athena game framework's manager (the host).
package com.selnovel.framework;

public class AthenaManager {

    private static final AthenaManager instance = new AthenaManager();

    public static AthenaManager getInstance() {
        return instance;
    }
}
