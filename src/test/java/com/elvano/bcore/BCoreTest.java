/*
 * Robolectric tests that start BCoreModuleManager before each test and then drive the config,
 * stats, utils and log code, either through callFunction or through the module singletons
 * directly. The @Before step runs attachBaseContext, then appOnCreate, then init with an activity
 * and a listener. That listener writes every callback into listenerCalls, where the tests read it
 * back. Several tests change shared singleton state: ConfigHandler's base info, ConfigVersion's
 * strings and AppUtils's cached channel and collection data. Each of them puts the old value back
 * in a finally block or rebuilds it afterwards, because the other tests expect the values that
 * come from the assets.
 */
package com.elvano.bcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.json.JSONObject;
import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.base.BCoreModuleManager;
import com.elvano.bcore.module.config.ConfigHandler;
import com.elvano.bcore.module.config.ConfigModule;
import com.elvano.bcore.module.config.ConfigVersion;
import com.elvano.bcore.module.stat.StatsInternal;
import com.elvano.bcore.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** BCore's jobs B1-B4 and B6 through BCoreModuleManager, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class BCoreTest {

    /**
     * Only the listener given to init adds to this list. Each entry has the form module + "." +
     * func + " " + result, so a test splits on the first space to separate the call name from the
     * JSON result.
     */
    private final List<String> listenerCalls = new ArrayList<String>();
    private Application app;
    private Activity activity;

    /**
     * The manager's entry points run in lifecycle order: base context first, then application
     * create, then init with the built activity and the recording listener.
     */
    @Before
    public void startBCore() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BCoreModuleManager.getInstance().attachBaseContext(app, app);
        BCoreModuleManager.getInstance().appOnCreate(app);
        BCoreModuleManager.getInstance().init(activity, (module, func, result) ->
                listenerCalls.add(module + "." + func + " " + result));
    }

    /**
     * Builds a map from alternating keys and values. For example, params("key", "osdk_game_id")
     * gives {key=osdk_game_id} and params() gives an empty map. An odd number of arguments throws
     * on keysAndValues[i + 1].
     */
    static Map<String, Object> params(String... keysAndValues) {
        Map<String, Object> params = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /**
     * Returns the messages that ShadowLog captured under exactly this tag, in the order they were
     * logged.
     */
    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Routes by module name and function name through the manager. As the tests show, it returns
     * null for an unknown module or an unknown function.
     */
    private Object call(String module, String function, Map<String, Object> params) {
        return BCoreModuleManager.getInstance().callFunction(module, function, params);
    }

    @Test
    public void startLoadsModulesAndRoutesCalls() {
        assertEquals("1001", call("config", "getValue", params("key", "osdk_game_id")));
        // An unknown module gives null.
        assertNull(call("nosuchmodule", "getValue", params("key", "osdk_game_id")));
        assertNull(call("config", "noSuchFunction", params()));
        // Index 0 holds the unknown function's entry. So neither the successful getValue above nor
        // the unknown-module call sent anything to the listener before it.
        assertEquals("config.noSuchFunction", listenerCalls.get(0).split(" ")[0]);
        // split(" ", 2) keeps the whole JSON result intact even if it contains spaces. Its "code"
        // field is -7 for an unknown function.
        assertEquals(-7, JsonUtils.parseObject(listenerCalls.get(0).split(" ", 2)[1]).get("code"));
    }

    @Test
    public void configReadsAssetsAndMergesSdkList() {
        assertEquals("0", call("config", "getValue", params("key", "sp_url_type")));
        assertEquals("demo", call("config", "getValue", params("key", "channel_name")));
        // A key that is not in the config gives an empty string. A params map with no "key" entry
        // at all gives null.
        assertEquals("", call("config", "getValue", params("key", "unknown")));
        assertNull(call("config", "getValue", params()));
        assertEquals("athena(1.0)", ConfigVersion.getInstance().getFrameVersion());
        // the files are read once: a second read hands out no modules
        assertTrue(ConfigModule.getInstance().initConfigFile(app).isEmpty());

        // Entries in sdk_list are merged in order, and later values overwrite earlier ones, so
        // "merged" ends up as "b". is_foreign comes only from the first entry. The bare string
        // "skipped" is passed over without an error.
        ConfigModule.getInstance().attachBaseContext(app, app,
                "{\"sdk_list\":[{\"is_foreign\":\"1\",\"merged\":\"a\"},{\"merged\":\"b\"},\"skipped\"]}");
        try {
            assertEquals("1", ConfigHandler.getInstance().getConfigInfo("is_foreign", ""));
            assertEquals("b", ConfigHandler.getInstance().getConfigInfo("merged", ""));
        } finally {
            // Reinstalls a config whose list holds is_foreign "0", so later tests do not see this
            // test's values.
            ConfigHandler.getInstance().attachBaseContext("{\"sdk_list\":[{\"is_foreign\":\"0\"}]}");
        }
    }

    @Test
    public void configVersionJoinsLoginAndPay() {
        ConfigVersion version = ConfigVersion.getInstance();
        try {
            // The pay_version arrays contain entries with channel_name and channel_version. The
            // plugin array also holds a bare 1, which is skipped. The frame version joins
            // login_version and then pay_version.
            version.init("{\"plugin_version\":{\"pay_version\":[{\"channel_name\":\"b\",\"channel_version\":\"2\"},1,"
                    + "{\"channel_name\":\"c\",\"channel_version\":\"3\"}]},"
                    + "\"frame_version\":{\"login_version\":{\"channel_name\":\"a\",\"channel_version\":\"1\"},"
                    + "\"pay_version\":[{\"channel_name\":\"b\",\"channel_version\":\"2\"}]},\"third_version\":{}}");
            // Each entry is written as name(version) and joined with "|": b(2) and c(3) give
            // "b(2)|c(3)".
            assertEquals("b(2)|c(3)", version.getPluginVersion());
            assertEquals("a(1)|b(2)", version.getFrameVersion());
            // An empty third_version object gives an empty string.
            assertEquals("", version.getThirdLoginVersion());
            // Text that is not valid JSON leaves the values from the previous init unchanged.
            version.init("not json");
            assertEquals("a(1)|b(2)", version.getFrameVersion());
        } finally {
            // Reloads the sp_version asset so that the frame version goes back to "athena(1.0)"
            // for the other tests.
            version.init(AppUtils.readFileToString(app, "sp_version"));
        }
    }

    @Test
    public void statsReportsTheCallersEventAndTheDevice() {
        // The caller's fields show up in the AnalysisSDK log line in a fixed order. An empty stack
        // still appears as "stack=".
        assertEquals(Boolean.TRUE, call("stats", "report", params("event_id", "lv_up", "event_label", "game",
                "desc", "level 2", "stack", "", "extra", "{\"level\":\"2\"}")));
        assertTrue(logs("AnalysisSDK").contains(
                "event_id=lv_up label=game desc=level 2 stack= extra={\"level\":\"2\"}"));
        // getDeviceInfo is called here with null params and still returns JSON holding the app's
        // package name.
        JSONObject device = JsonUtils.parseObject((String) call("stats", "getDeviceInfo", null));
        assertEquals(app.getPackageName(), device.getString("package"));
    }

    @Test
    public void statsInternalSendsItsOwnEventsUntilClosed() {
        StatsInternal stats = StatsInternal.getInstance();
        // StatsInternal swaps in its own fixed label for the caller's. It merges device data such
        // as "package" into the extra map, and the caller's "os" value stays in the merged result.
        stats.report("sdk_event", "inner", "", Collections.singletonMap("os", "custom"));
        String line = logs("AnalysisSDK").get(logs("AnalysisSDK").size() - 1);
        assertTrue(line, line.startsWith("event_id=sdk_event label=U3VwZXJTREs= desc=inner"));
        // 6 is the length of "extra=", so the substring is the JSON that follows it.
        JSONObject extra = JsonUtils.parseObject(line.substring(line.indexOf("extra=") + 6));
        assertEquals("custom", extra.getString("os"));
        assertEquals(app.getPackageName(), extra.getString("package"));

        // While the stats are closed, the report call logs nothing, so the AnalysisSDK count must
        // match the count taken before it.
        stats.open(false);
        int before = logs("AnalysisSDK").size();
        stats.report("sdk_event", "closed", "", null);
        // The stats are reopened before the assertion, so a failure cannot leave the singleton
        // closed for later tests.
        stats.open(true);
        assertEquals(before, logs("AnalysisSDK").size());
    }

    @Test
    public void appUtilsGivesChannelAndDeviceData() throws Exception {
        // The cached channel id is reset to "" through reflection so that getChannelId works it
        // out again. The test treats an empty value as "not cached".
        java.lang.reflect.Field channel = AppUtils.class.getDeclaredField("mChannelId");
        channel.setAccessible(true);
        channel.set(null, "");
        // When the context's getAssets returns null, the channel id falls back to "0".
        assertEquals("0", AppUtils.getChannelId(new android.content.ContextWrapper(app) {
            @Override
            public android.content.res.AssetManager getAssets() {
                return null;
            }
        }));
        // Reset again so that the call with no arguments starts from an empty cached value instead
        // of the "0" just found.
        channel.set(null, "");
        assertEquals("10001", AppUtils.getChannelId());

        JSONObject device = JsonUtils.parseObject(AppUtils.getDeviceData());
        assertEquals("4.0.0", device.getString("sdk_version"));
        assertEquals("demo(1.0)", device.getString("login_version"));
        JSONObject collected = JsonUtils.parseObject(AppUtils.getCollectingData());
        // In the collected data, idfv carries the same value as the channel id, "10001".
        assertEquals("10001", collected.getString("idfv"));
        assertEquals(app.getPackageName(), collected.getString("bundle_id"));

        // before the manager has an activity, the given context still finds the channel
        channel.set(null, "");
        // Clearing the collected info and the manager's activity forces getCollectingData(app) to
        // rebuild its data from the context it is given.
        ReflectionHelpers.setStaticField(AppUtils.class, "mCollectionInfo", null);
        ReflectionHelpers.setField(BCoreModuleManager.getInstance(), "mActivity", null);
        assertEquals("10001", JsonUtils.parseObject(AppUtils.getCollectingData(app)).getString("idfv"));
    }

    @Test
    public void baseConfigNumbersAndBooleansReadAsText() throws Exception {
        // Builds a zip with assets/bcore_config.json, where osdk_game_id is a JSON number and
        // is_foreign a JSON boolean, not strings.
        File apk = File.createTempFile("base", ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/bcore_config.json"));
            zip.write("{\"osdk_game_id\":1001,\"is_foreign\":false}".getBytes(StandardCharsets.UTF_8));
        }
        // Creates a fresh AssetManager through reflection and points it at the zip with
        // addAssetPath. The wrapper context below then returns only these assets.
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        // The base info is saved and then set to null so that initConfigFile reads the zip's file.
        // The finally block puts it back.
        Object saved = ReflectionHelpers.getField(ConfigHandler.getInstance(), "mBaseInfo");
        ReflectionHelpers.setField(ConfigHandler.getInstance(), "mBaseInfo", null);
        try {
            ConfigHandler.getInstance().initConfigFile(new android.content.ContextWrapper(app) {
                @Override
                public AssetManager getAssets() {
                    return assets;
                }
            });
            // The number 1001 reads back as the text "1001", and the boolean false as "false".
            assertEquals("1001", call("config", "getValue", params("key", "osdk_game_id")));
            assertEquals("false", ConfigHandler.getInstance().getConfigInfo("is_foreign", ""));
        } finally {
            ReflectionHelpers.setField(ConfigHandler.getInstance(), "mBaseInfo", saved);
            apk.delete();
        }
    }

    /** the log-control provider a tester installs */
    public static class LogControlProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returns one row in a single "bcore_log" column. With this row present, the test
            // expects info and debug messages to print at INFO level even after setOpenLog(false).
            MatrixCursor cursor = new MatrixCursor(new String[] {"bcore_log"});
            cursor.addRow(new Object[] {"i up"});
            return cursor;
        }

        /**
         * The test never uses the remaining provider methods; each one does nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void logLevelsFollowSetOpenLogThenTheControlProvider() {
        // With logging off, both the info and debug messages are expected to be dropped.
        BCoreLog.setOpenLog(false);
        BCoreLog.i("hidden info");
        BCoreLog.d("hidden debug");
        BCoreLog.setOpenLog(true);
        BCoreLog.i("shown info");

        // Registers the provider at the authority "com.elvano.bcore.control" before initClientLog
        // queries it.
        Robolectric.setupContentProvider(LogControlProvider.class, "com.elvano.bcore.control");
        BCoreLog.initClientLog(app);
        BCoreLog.setOpenLog(false);
        BCoreLog.i("still shown");
        BCoreLog.d("debug shown as info");
        List<String> shown = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Filters by tag prefix and message pattern so that unrelated log lines are left out.
            if (item.tag.startsWith("bcore") && item.msg.matches("(hidden|shown|still|debug).*")) {
                shown.add(item.type + " " + item.msg);
            }
        }
        // Expected: only "shown info" before the provider is installed. After it, both later
        // messages appear, and the debug one is logged at INFO.
        assertEquals(List.of(Log.INFO + " shown info", Log.INFO + " still shown", Log.INFO + " debug shown as info"),
                shown);
    }
}
