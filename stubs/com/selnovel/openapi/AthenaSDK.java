// Stand-in for the Athena game framework's open API (the host): hands a call on to BCore's modules.
package com.selnovel.openapi;

import com.elvano.bcore.base.BCoreModuleManager;

import java.util.HashMap;
import java.util.Map;

public class AthenaSDK {

    /** @return true when the module's function answered Boolean.TRUE */
    public static boolean invokeBool(String module, String function, Map<String, String> params) {
        Object result = BCoreModuleManager.getInstance().callFunction(module, function,
                new HashMap<String, Object>(params));
        return Boolean.TRUE.equals(result);
    }
}
