/*
 * Runs the whole program end to end inside one Robolectric test and prints what each part answers.
 * It boots the module manager and calls its config and stats functions, then takes the platform
 * plug-in through init, login, two payments, enter, exit, logout and a custom call. Next it loads
 * and shows every ad adapter, opens the store against a local ad server and plays the house ads.
 * The main looper is idled after each step so that posted work runs before results are read. The
 * server stays up until the last house ad, because the ad JSON points at its address.
 */
package com.elvano.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elvano.bcore.base.BCoreModuleManager;
import com.elvano.bcore.base.OnModuleListener;
import com.evlara.android.AdError;
import com.evlara.android.AppResources;
import com.evlara.android.EvlaraStoreAd;
import com.evlara.android.StoreActivity;
import com.evlara.android.StoreAdLoadListener;
import com.evlara.android.VideoReward;
import com.evlara.android.internalads.adapter.InternalInterstitialAdapter;
import com.evlara.android.internalads.adapter.InternalNativeAdAdapter;
import com.evlara.android.internalads.adapter.InternalVideoAdapter;
import com.evlara.android.mediation.InterstitialProviderAdapter;
import com.evlara.android.mediation.NativeProviderAdapter;
import com.evlara.android.mediation.ProviderAdapter;
import com.evlara.android.mediation.ProviderInfo;
import com.evlara.android.mediation.VideoProviderAdapter;
import com.selnovel.bcore.platform.internal.PlatformData;
import com.selnovel.demo.platform.sdk.PluginImpl;
import com.evlara.server.EvlaraAdServer;
import com.selnovel.framework.data.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: the hosts' part, run under Robolectric by the README's example command. A game starts
 * BCore and calls its modules, the Athena framework drives the platform plug-in, a mediation driver
 * loads and shows each ad adapter, an app opens the Evlara store; it prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    /**
     * Index of the first ShadowLog entry that printLogs has not printed yet; it is set to the list
     * size after each call, so no line is printed twice.
     */
    private int logsShown;

    @Test
    public void run() throws Exception {
        // The three manager calls must come in this order: attachBaseContext fills the module map,
        // and appOnCreate and init only loop over that map, so running them first would reach no
        // module.
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BCoreModuleManager bcore = BCoreModuleManager.getInstance();
        bcore.attachBaseContext(app, app);
        bcore.appOnCreate(app);
        // init stores this listener in the manager and hands it to each loaded module together
        // with that module's config entry as text values.
        bcore.init(activity, new OnModuleListener() {
            @Override
            public void onModule(String moduleName, String funcName, String result) {
                System.out.println("listener: " + moduleName + "." + funcName + " -> " + result);
            }
        });

        // callFunction returns null when no module of that name was loaded, so "null" here can
        // mean the module is absent.
        System.out.println("osdk_game_id = " + bcore.callFunction("config", "getValue", params("key", "osdk_game_id")));
        // These are the keys StatsExternal.report reads; the stack key is left out, so it would
        // read there as an empty string.
        Map<String, Object> event = params("event_id", "game_start");
        event.put("event_label", "demo");
        event.put("desc", "the game started");
        event.put("extra", "{\"level\":\"1\"}");
        System.out.println("report -> " + bcore.callFunction("stats", "report", event));
        printLogs();
        System.out.println("device = " + bcore.callFunction("stats", "getDeviceInfo", null));
        // This probes an unknown function name, and the printed value is whatever the stats module
        // answers for it.
        System.out.println("missing -> " + bcore.callFunction("stats", "noSuchFunction", null));

        PluginImpl plugin = PluginImpl.getInstance();
        // The channel is put into the stats data before plugin.init, so it is already present
        // while init runs.
        PlatformData.getInstance().getStatsData().put("channel", "demo");
        plugin.init(activity, true);
        // This picks the first item of the latest alert dialog, and idling the looper then runs
        // the work that the choice posts.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, String> data = new HashMap<String, String>();
        data.put("server_id", "s1");
        data.put("server_name", "S1");
        data.put("role_id", "r1");
        data.put("role_name", "hero");
        data.put("level", "10");
        data.put("roleCreateTime", "1700000000");
        // One GameData, made of the account id and the role map, is passed to every following
        // plug-in call.
        GameData gameData = new GameData("account1", data);
        plugin.login(gameData);
        plugin.pay(6, "p1", "Gems", "60 gems", "10", "gem", "60 gems", "custom", gameData);
        // This confirms the payment dialog opened by the pay call of 6 above.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        printLogs();
        // No dialog is confirmed for this 1000 payment; the outcome is read from the latest toast
        // instead.
        plugin.pay(1000, "p2", "Gems", "big", "10", "gem", "big", "custom", gameData);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        plugin.onEnterGame(gameData);
        plugin.exit(gameData);
        plugin.logout(gameData);
        plugin.callOtherFunction("share", "hello");
        printLogs();

        // Each adapter gets its parameters as alternating key and value strings, which drive pairs
        // up into the provider map.
        drive(activity, new com.evlara.android.adapter.admob.InterstitialAdapter(), "ad_unit_id", "admob-inter");
        drive(activity, new com.evlara.android.adapter.admob.NativeAdAdapter(), "ad_unit_id", "admob-native",
                "width", "320", "height", "250");
        drive(activity, new com.evlara.android.adapter.applovin.InterstitialAdapter(), "sdk_key", "key1");
        drive(activity, new com.evlara.android.adapter.applovin.NativeAdAdapter(), "sdk_key", "key1");
        drive(activity, new com.evlara.android.adapter.applovin.VideoAdapter(), "sdk_key", "key1",
                "placement_id", "reward_zone", "user_id", "player1");
        drive(activity, new com.evlara.android.adapter.unityads.InterstitialAdapter(), "game_id", "1234567",
                "placement_id", "video");
        drive(activity, new com.evlara.android.adapter.unityads.VideoAdapter(), "game_id", "1234567",
                "placement_id", "rewardedVideo");
        drive(activity, new com.evlara.android.adapter.vungle.InterstitialAdapter(), "app_id", "vungle-app");
        drive(activity, new com.evlara.android.adapter.vungle.VideoAdapter(), "app_id", "vungle-app");

        // The local ad server's address builds the store URLs and replaces {server} in the ad
        // JSON.
        EvlaraAdServer server = EvlaraAdServer.start();
        // loadStore blocks, for about five seconds at most, until the load callback has fired.
        loadStore(app, server.getAddress() + "/store/store");
        StoreActivity.startActivity(app, "Games");
        // Under Robolectric the start request is only recorded, so the intent is read back and the
        // activity is built from it, keeping its extras.
        Intent open = shadowOf(app).getNextStartedActivity();
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView row = store.findViewById(AppResources.Ids.featuredRecyclerId);
        RecyclerView list = store.findViewById(AppResources.Ids.gridRecyclerId);
        System.out.println("store: title " + ((TextView) store.findViewById(AppResources.Ids.titleTextId)).getText()
                + ", banner bound " + (((ViewGroup) store.findViewById(AppResources.Ids.bannerContainerId)).getChildCount() == 1)
                + ", row " + row.getAdapter().getItemCount() + ", list " + list.getAdapter().getItemCount()
                + ", more shown " + (store.findViewById(AppResources.Ids.moreViewId).getVisibility() == View.VISIBLE));
        // The taps go to the banner, the second featured item and the first grid item, and each
        // should record one started view intent, which is printed.
        for (View tapped : new View[] {store.findViewById(AppResources.Ids.bannerClickViewId), row.getChildAt(1),
                list.getChildAt(0)}) {
            tapped.performClick();
            Intent started = shadowOf(store).getNextStartedActivity();
            System.out.println("store opened: " + started.getAction() + " " + started.getDataString());
        }
        store.findViewById(AppResources.Ids.backButtonId).performClick();
        System.out.println("store finishing after back: " + store.isFinishing());
        // Reports are sent from worker threads, so this polls up to 100 times 20 ms, about two
        // seconds, and stops early once five reports are in.
        for (int i = 0; i < 100 && server.getReports().size() < 5; i++) {
            Thread.sleep(20);
        }
        System.out.println("ad server reports: " + server.getReports());
        // Loading the empty store path shows the answer given for a store with no ads.
        loadStore(app, server.getAddress() + "/store/empty");

        // The first ad of store.json, with the server address put in, becomes the "ad" parameter
        // of the house-ad adapters.
        String ad = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/evlara/store.json")), "UTF-8")
                .replace("{server}", server.getAddress())).getJSONArray("ads").getJSONObject(0).toString();
        drive(activity, new InternalInterstitialAdapter(), "ad", ad);
        // The main view is found by its content description and the Close control by its text,
        // both inside the latest dialog; Close dismisses the dialog.
        houseAdView("Star Miner", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
        houseAdView("Close", View.FIND_VIEWS_WITH_TEXT).performClick();
        InternalNativeAdAdapter nativeAd = new InternalNativeAdAdapter();
        drive(activity, nativeAd, "ad", ad);
        // A plain view is registered as the native ad's action view and then clicked, so the ad's
        // own click handling runs.
        View action = new View(activity);
        nativeAd.registerActionView(action);
        action.performClick();
        // There are two rounds: one with a reward JSON and one with a null reward value, which the
        // map keeps as a null entry.
        for (String reward : new String[] {"{\"type\":\"Gems\",\"amount\":\"5\"}", null}) {
            drive(activity, new InternalVideoAdapter(), "ad", ad, "reward", reward);
            VideoView video = (VideoView) houseAdView("Star Miner", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            // Robolectric decodes no video, so the prepared callback is fired by hand with a
            // player that already knows the duration.
            shadowOf(video).getOnPreparedListener().onPrepared(preparedPlayer(shadowOf(video).getVideoURIString()));
            long now = SystemClock.uptimeMillis();
            // A single ACTION_UP at (1, 1), with equal down and event times, acts as a tap on the
            // video.
            video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
            shadowOf(video).getOnCompletionListener().onCompletion(null);
            houseAdView("Close", View.FIND_VIEWS_WITH_TEXT).performClick();
        }
        // With no parameters, drive returns right after load, so only the load outcome of an
        // adapter without an ad is printed.
        drive(activity, new InternalVideoAdapter());
        server.stop();
    }

    /** the device's media player, prepared with the video (Robolectric decodes none) */
    private static MediaPlayer preparedPlayer(String url) throws Exception {
        // Registers a 15000 ms duration and no preparation delay for this URL, so that prepare()
        // succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(15000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(url);
        player.prepare();
        return player;
    }

    /** the view of the house ad's window showing this text or description */
    private static View houseAdView(String text, int flag) {
        ArrayList<View> views = new ArrayList<View>();
        // The search covers only the decor view of the latest dialog; if nothing matches, get(0)
        // throws IndexOutOfBoundsException.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(views, text, flag);
        return views.get(0);
    }

    /** the app's part: loads the store's ads and waits for the answer */
    private static void loadStore(Application app, String storeUrl) throws InterruptedException {
        // A one-element array lets the anonymous listener set the flag, since a captured local
        // must be effectively final.
        boolean[] done = new boolean[1];
        EvlaraStoreAd.load(app, storeUrl, new StoreAdLoadListener() {
            @Override
            public void onLoadFailed(AdError error) {
                System.out.println("store load failed: " + error);
                done[0] = true;
            }

            @Override
            public void onLoadSuccess() {
                System.out.println("store loaded: " + EvlaraStoreAd.adList.size() + " ads");
                done[0] = true;
            }
        });
        // The loop runs 500 steps of 10 ms, about five seconds at most, and idles the main looper
        // each time so callbacks posted there can run.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** the mediation driver's part: load one adapter, show it once loaded, print every callback */
    private void drive(Activity activity, ProviderAdapter adapter, String... params) {
        // Cutting the package prefix shortens printed names, e.g.
        // "internalads.adapter.InternalVideoAdapter".
        String name = adapter.getClass().getName().replace("com.evlara.android.", "");
        Map<String, String> values = new HashMap<String, String>();
        // Parameters are read in key and value pairs; an odd count would throw
        // ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < params.length; i += 2) {
            values.put(params[i], params[i + 1]);
        }
        // A VideoReward prints its type and amount, and any other non-null detail is appended as
        // is; a null detail shows only for "reward", e.g. "reward null".
        adapter.setListener((source, event, detail) -> System.out.println(name + ": " + event
                + (detail instanceof VideoReward ? " " + ((VideoReward) detail).getType() + " "
                + ((VideoReward) detail).getAmount() : detail != null || event.equals("reward") ? " " + detail : "")));
        adapter.load(activity, new ProviderInfo(values));
        shadowOf(Looper.getMainLooper()).idle();
        // An empty map means nothing to show, so only the load is run.
        if (values.isEmpty()) {
            return;
        }
        // Native adapters get their main view added to the activity at 320 by 250 px,
        // interstitials are shown, and any other adapter is taken as a video adapter.
        if (adapter instanceof NativeProviderAdapter) {
            View main = ((NativeProviderAdapter) adapter).createMain(activity);
            System.out.println(name + ": createMain -> " + main.getClass().getSimpleName());
            activity.addContentView(main, new ViewGroup.LayoutParams(320, 250));
        } else if (adapter instanceof InterstitialProviderAdapter) {
            ((InterstitialProviderAdapter) adapter).show();
        } else {
            ((VideoProviderAdapter) adapter).show();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns a mutable HashMap, so callers can add further entries, as the report event does.
     */
    private static Map<String, Object> params(String key, Object value) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(key, value);
        return params;
    }

    /** prints the log lines of the stand-ins that tell what the hosts would see */
    private void printLogs() {
        // Only entries after the cursor are scanned, and only the AnalysisSDK and
        // CallBackListenerManager tags are printed.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(logsShown, logs.size())) {
            if (item.tag.equals("AnalysisSDK") || item.tag.equals("CallBackListenerManager")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        logsShown = logs.size();
    }
}
