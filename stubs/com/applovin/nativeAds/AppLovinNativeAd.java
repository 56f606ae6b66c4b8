// Stand-in for the AppLovin SDK (an ad service, not rebuilt): a load is answered with an ad on the main looper,
// a show plays the display events through to the close.
package com.applovin.nativeAds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppLovinNativeAd {

    private final String title;
    private final String description;
    private final String ctaText;
    private final String iconUrl;
    private final String imageUrl;
    private final String videoUrl;
    private final String clickUrl;
    private final String impressionTrackingUrl;

    public AppLovinNativeAd(String title, String description, String ctaText, String iconUrl, String imageUrl,
            String videoUrl, String clickUrl, String impressionTrackingUrl) {
        this.title = title;
        this.description = description;
        this.ctaText = ctaText;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.clickUrl = clickUrl;
        this.impressionTrackingUrl = impressionTrackingUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImpressionTrackingUrl() {
        return impressionTrackingUrl;
    }

    /**
     * Here a click only opens clickUrl in a new task; AppLovin's SDK also tracks the click.
     */
    public void launchClickTarget(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
