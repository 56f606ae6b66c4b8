package com.elvano.example;

import android.app.Activity;
import android.app.Application;

import com.elvano.bcore.base.BCoreModuleManager;
import com.elvano.bcore.base.OnModuleListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: the hosts' part, run under Robolectric by the README's example command. A game starts
 * BCore and calls its modules; it prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    private int logsShown;

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BCoreModuleManager bcore = BCoreModuleManager.getInstance();
        bcore.attachBaseContext(app, app);
        bcore.appOnCreate(app);
        bcore.init(activity, new OnModuleListener() {
            @Override
            public void onModule(String moduleName, String funcName, String result) {
                System.out.println("listener: " + moduleName + "." + funcName + " -> " + result);
            }
        });

        System.out.println("osdk_game_id = " + bcore.callFunction("config", "getValue", params("key", "osdk_game_id")));
        Map<String, Object> event = params("event_id", "game_start");
        event.put("event_label", "demo");
        event.put("desc", "the game started");
        event.put("extra", "{\"level\":\"1\"}");
        System.out.println("report -> " + bcore.callFunction("stats", "report", event));
        printLogs();
        System.out.println("device = " + bcore.callFunction("stats", "getDeviceInfo", null));
        System.out.println("missing -> " + bcore.callFunction("stats", "noSuchFunction", null));
    }

    private static Map<String, Object> params(String key, Object value) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(key, value);
        return params;
    }

    /** prints the log lines of the stand-ins that tell what the hosts would see */
    private void printLogs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(logsShown, logs.size())) {
            if (item.tag.equals("AnalysisSDK") || item.tag.equals("CallBackListenerManager")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        logsShown = logs.size();
    }
}
