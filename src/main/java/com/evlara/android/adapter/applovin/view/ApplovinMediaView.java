/*
 * Main view of an AppLovin native ad. setUpView shows the ad's image filling the frame, and
 * autoplayVideo lays a video on top of it when the ad has a video URL. setUpView must come first,
 * because autoplayVideo does nothing while no ad is set.
 */
package com.evlara.android.adapter.applovin.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;
import com.evlara.android.common.image.ImageLoader;

/**
 * The main view of an AppLovin native ad: its image, and its video played over it where it has
 * one.
 */
public class ApplovinMediaView extends FrameLayout {

    /**
     * Set by setUpView and read by autoplayVideo for the video URL.
     */
    private AppLovinNativeAd mNativeAd;
    private VideoView mVideoView;

    public ApplovinMediaView(Context context) {
        super(context);
    }

    public void setUpView(AppLovinSdk sdk, AppLovinNativeAd nativeAd) {
        mNativeAd = nativeAd;
        // Drops any earlier children before the new image is added.
        removeAllViews();
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().display(imageView, nativeAd.getImageUrl());
    }

    public void autoplayVideo() {
        // Returns without work when no ad is set or the ad has no video URL.
        if (mNativeAd == null || TextUtils.isEmpty(mNativeAd.getVideoUrl())) {
            return;
        }
        // The video view is created and given its URL only on the first call; it is added after
        // the image, so it draws over it.
        if (mVideoView == null) {
            mVideoView = new VideoView(getContext());
            addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mVideoView.setVideoURI(Uri.parse(mNativeAd.getVideoUrl()));
        }
        // Later calls only start the existing view again.
        mVideoView.start();
    }
}
