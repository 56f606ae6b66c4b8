/*
 * Robolectric tests for the store. A local EvlaraAdServer is started before each test and stopped
 * after it, and EvlaraStoreAd.recycle runs at that point too. load() starts an asynchronous list
 * load and pumps the main looper until one of its callbacks fires. open() builds StoreActivity
 * from an intent. Some tests assign EvlaraStoreAd.adList directly instead of loading, so the
 * activity shows whatever list that static field holds. The server records report strings, which
 * the tests poll because the reports arrive asynchronously.
 */
package com.evlara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlara.server.EvlaraAdServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Jobs E1 and E2: the store's ads loaded from the ad server, and StoreActivity built from its intent. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private EvlaraAdServer server;

    @Before
    public void startServer() throws Exception {
        server = EvlaraAdServer.start();
    }

    /**
     * The ad list sits in a static field, so recycle runs after every test and the next test
     * starts without this test's ads.
     */
    @After
    public void stopServer() {
        server.stop();
        EvlaraStoreAd.recycle();
    }

    /** loads the store list and answers the error, or null on success */
    private AdError load(String path) throws InterruptedException {
        // A one-slot array lets the anonymous listener store its answer. It ends up holding the
        // AdError, or "ok" on success.
        final Object[] answer = new Object[1];
        EvlaraStoreAd.load(RuntimeEnvironment.getApplication(), server.getAddress() + path, new StoreAdLoadListener() {
            @Override
            public void onLoadFailed(AdError error) {
                answer[0] = error;
            }

            @Override
            public void onLoadSuccess() {
                answer[0] = "ok";
            }
        });
        // Waits at most 500 × 10 ms = 5 s, idling the main looper each round so that callbacks
        // posted there can run.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null both on success and when the wait runs out with no answer.
        return answer[0] instanceof AdError ? (AdError) answer[0] : null;
    }

    private static StoreActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class);
        // The title extra is added only when one is given, so a test can check the default title.
        if (title != null) {
            intent.putExtra("title", title);
        }
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    /**
     * Makes ads a1..aN, each with title "Ad N", a market click_url ending in aN and the package
     * com.aN.
     */
    private static List<AdItem> ads(int count) throws Exception {
        List<AdItem> ads = new ArrayList<AdItem>();
        for (int i = 1; i <= count; i++) {
            ads.add(new AdItem(new JSONObject().put("id", "a" + i).put("title", "Ad " + i)
                    .put("click_url", "market://details?id=a" + i).put("package", "com.a" + i)));
        }
        return ads;
    }

    private static RecyclerView list(StoreActivity store, int id) {
        return store.findViewById(id);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the row's titles with real fonts
    public void storeShowsTheLoadedAdsAndOpensTappedOnes() throws Exception {
        assertNull(load("/store/store"));
        StoreActivity store = open("Games");
        assertEquals("Games", ((TextView) store.findViewById(AppResources.Ids.titleTextId)).getText().toString());
        assertEquals(1, ((ViewGroup) store.findViewById(AppResources.Ids.bannerContainerId)).getChildCount());
        // Seven ads go to the row and two to the grid. Together with the one banner that makes
        // ten, which matches the ten ids in the reports below.
        assertEquals(7, list(store, AppResources.Ids.featuredRecyclerId).getAdapter().getItemCount());
        assertEquals(2, list(store, AppResources.Ids.gridRecyclerId).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, store.findViewById(AppResources.Ids.moreViewId).getVisibility());
        ViewGroup rowItem = (ViewGroup) list(store, AppResources.Ids.featuredRecyclerId).getChildAt(0);
        View rowTexts = rowItem.getChildAt(1);
        TextView rowTitle = (TextView) ((ViewGroup) rowTexts).getChildAt(0);
        assertEquals("Dragon Tales", rowTitle.getText().toString());
        // These checks rely on real font measurement from the NATIVE graphics mode: the title's
        // text layout must fit inside its view, and the text column must fit inside the row.
        assertTrue(rowTitle.getLayout().getHeight() <= rowTitle.getHeight());
        assertTrue(rowTexts.getRight() <= rowItem.getWidth());

        list(store, AppResources.Ids.featuredRecyclerId).getChildAt(0).performClick();
        assertEquals("market://details?id=com.evlara.game2", shadowOf(store).getNextStartedActivity().getDataString());
        list(store, AppResources.Ids.gridRecyclerId).getChildAt(1).performClick();
        Intent opened = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.evlara.game10", opened.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Polls for up to 100 × 20 ms = 2 s, because reports reach the server asynchronously.
        for (int i = 0; i < 100 && server.getReports().size() < 4; i++) {
            Thread.sleep(20);
        }
        List<String> reports = server.getReports();
        assertTrue(reports.toString(), reports.contains("code=11&ids=ad1,ad2,ad3,ad4,ad5,ad6,ad7,ad8,ad9,ad10"));
        assertTrue(reports.toString(), reports.contains("code=2&ids=ad1,ad2,ad3,ad4,ad5,ad6,ad7,ad8,ad9,ad10"));
        // Each tapped ad sends its own report that carries only its id.
        assertTrue(reports.toString(), reports.containsAll(List.of("code=4&ids=ad2", "code=4&ids=ad10")));

        store.findViewById(AppResources.Ids.moreButtonId).performClick();
        for (int i = 0; i < 100 && server.getReports().size() < 5; i++) {
            Thread.sleep(20);
        }
        // Pressing the more button sends a second report starting with "code=11&", for two in
        // total.
        assertEquals(2, server.getReports().stream().filter(r -> r.startsWith("code=11&")).count());

        store.findViewById(AppResources.Ids.backButtonId).performClick();
        assertTrue(store.isFinishing());
    }

    @Test
    public void sevenAdsOrFewerSkipTheRowAndNoTitleShowsEvlara() throws Exception {
        // With seven ads, one goes to the banner (its click opens a1) and six to the grid. The row
        // stays empty and the more view is hidden.
        EvlaraStoreAd.adList = ads(7);
        StoreActivity store = open(null);
        assertEquals("EVLARA", ((TextView) store.findViewById(AppResources.Ids.titleTextId)).getText().toString());
        assertEquals(0, list(store, AppResources.Ids.featuredRecyclerId).getAdapter().getItemCount());
        assertEquals(6, list(store, AppResources.Ids.gridRecyclerId).getAdapter().getItemCount());
        assertEquals(View.GONE, store.findViewById(AppResources.Ids.moreViewId).getVisibility());
        store.findViewById(AppResources.Ids.bannerClickViewId).performClick();
        assertEquals("market://details?id=a1", shadowOf(store).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyListClosesTheScreen() throws Exception {
        // With an empty list, the activity finishes as soon as it opens.
        EvlaraStoreAd.adList = new ArrayList<AdItem>();
        assertTrue(open("Games").isFinishing());
    }

    @Test
    public void buildAdIdsLeavesOutInstalledPackages() throws Exception {
        List<AdItem> ads = ads(3);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.a2";
        // Marks com.a2 as installed, so that buildAdIds with true leaves out a2 while false keeps
        // every id.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        AdLauncher.launchAdList(RuntimeEnvironment.getApplication(), ads, "a1", 4);
        assertEquals("a1,a2,a3", AdLauncher.buildAdIds(ads, false));
        assertEquals("a1,a3", AdLauncher.buildAdIds(ads, true));
    }

    @Test
    public void failedLoadsEndInOnLoadFailed() throws Exception {
        // Each path gives a different failure: a missing page gives ERROR_NETWORK, an image body
        // gives ERROR_UNREADABLE, and the empty store gives ERROR_EMPTY.
        assertEquals(EvlaraStoreAd.ERROR_NETWORK, load("/store/missing").getCode());
        assertEquals(EvlaraStoreAd.ERROR_UNREADABLE, load("/img/banner.png").getCode());
        assertEquals(EvlaraStoreAd.ERROR_EMPTY, load("/store/empty").getCode());
        // After only failed loads, no list has been stored.
        assertNull(EvlaraStoreAd.adList);
    }
}
