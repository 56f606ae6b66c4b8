// Stand-in for the Athena game framework's public constants (the host).
package com.selnovel.framework;

public class AthenaPublicVariables {

    public static final String FRAMEWORK_SDK_ID = "athena";
}
