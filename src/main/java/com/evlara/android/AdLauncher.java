package com.evlara.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Reports shown and tapped ads to the ad server and opens an ad's click address.
 */
public class AdLauncher {

    /** the application, kept by the first report or launch for buildAdIds' installed-package check */
    private static Context sAppContext;

    /**
     * Sends code and ids (all the list's ids when ids is null) to the first ad's track_url, off the
     * main thread.
     */
    public static void launchAdList(Context context, List adList, String ids, int code) {
        sAppContext = context.getApplicationContext();
        if (adList == null || adList.isEmpty()) {
            return;
        }
        final String trackUrl = ((AdItem) adList.get(0)).getTrackUrl();
        final String reportIds = ids == null ? buildAdIds(adList, false) : ids;
        if (TextUtils.isEmpty(trackUrl)) {
            return;
        }
        track(trackUrl, "code=" + code + "&ids=" + reportIds);
    }

    /** GETs trackUrl with the query on a worker thread */
    static void track(final String trackUrl, final String query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = trackUrl + (trackUrl.contains("?") ? "&" : "?") + query;
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.getResponseCode();
                    conn.disconnect();
                } catch (Exception e) {
                    Logger.error("track failed: " + e);
                }
            }
        }).start();
    }

    /** opens the ad's click_url, between callback's onStart and onFinish */
    public static void launchAd(Context context, AdItem adItem, ProgressCallback callback) {
        sAppContext = context.getApplicationContext();
        callback.onStart();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.getClickUrl()));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error("cannot open ad " + adItem.getId() + ": " + e);
        } finally {
            callback.onFinish();
        }
    }

    /**
     * @return the ads' ids joined with ",", leaving out, when filterInstalled, the ads whose package
     *         is installed
     */
    public static String buildAdIds(List adList, boolean filterInstalled) {
        StringBuilder ids = new StringBuilder();
        for (Object item : adList) {
            AdItem adItem = (AdItem) item;
            if (filterInstalled && isInstalled(adItem.getPackageName())) {
                continue;
            }
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(adItem.getId());
        }
        return ids.toString();
    }

    private static boolean isInstalled(String packageName) {
        if (sAppContext == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            sAppContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
