/*
 * Holds one ad's fields, read once from its JSON. optString makes each missing key an empty
 * string, so no getter returns null. parse turns null or malformed text into a null ad instead of
 * throwing.
 */
package com.evlara.android;

import org.json.JSONObject;

/**
 * One ad of the store, or a house ad, read from the ad JSON.
 */
public class AdItem {

    /** an image of the ad, by its address */
    public static class Image {

        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final String id;
    private final String title;
    private final String description;
    private final String action;
    private final Image icon;
    private final Image image;
    private final String video;
    private final String clickUrl;
    private final String trackUrl;
    private final String packageName;

    /**
     * Three JSON keys differ from the field names: click_url, track_url and package.
     */
    public AdItem(JSONObject json) {
        id = json.optString("id");
        title = json.optString("title");
        description = json.optString("description");
        action = json.optString("action");
        // An Image is made even for an empty address, so getIcon and getImage are never null.
        icon = new Image(json.optString("icon"));
        image = new Image(json.optString("image"));
        video = json.optString("video");
        clickUrl = json.optString("click_url");
        trackUrl = json.optString("track_url");
        packageName = json.optString("package");
    }

    /** @return the ad of this JSON text, or null when it is missing or unreadable */
    public static AdItem parse(String json) {
        try {
            // A null text returns null before any parsing, and a JSONException is also mapped to
            // null.
            return json == null ? null : new AdItem(new JSONObject(json));
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAction() {
        return action;
    }

    public Image getIcon() {
        return icon;
    }

    public Image getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
