/*
 * Wraps the SDK's own NativeAd. load creates the ad and maps its load, click and impression events
 * to provider callbacks. The getters, createMain, displayIcon and registerActionView then read
 * from that ad. destroy sets the field to null, so these members need load to run first and again
 * after destroy.
 */
package com.evlara.android.internalads.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evlara.android.NativeAd;
import com.evlara.android.NativeAdListener;
import com.evlara.android.common.image.ImageLoader;
import com.evlara.android.mediation.NativeProviderAdapter;
import com.evlara.android.mediation.ProviderInfo;

public class InternalNativeAdAdapter extends NativeProviderAdapter {
	private NativeAd nativeAd;

	@Override
	public View createMain(Context context) {
		// The main image fills its container.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		ImageView view = new ImageView(context);
		// FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setLayoutParams(params);
		// The image is fetched asynchronously by URL; this needs a loaded ad whose main image is
		// set.
		ImageLoader.getInstance().display(view, nativeAd.getMainImage().getUrl());
		return view;
	}

	@Override
	public void destroy() {
		nativeAd.destroy();
		// Nulling the field ties the next use to a fresh load.
		nativeAd = null;
	}

	@Override
	public void displayIcon(ImageView iconView) {
		ImageLoader.getInstance().display(iconView, nativeAd.getIcon().getUrl());
	}

	@Override
	public String getActionName() {
		return nativeAd.getActionName();
	}

	@Override
	public String getAdapterVersion() {
		return "2.1.0";
	}

	@Override
	public String getDescription() {
		return nativeAd.getDescription();
	}

	@Override
	public String getProviderSdkVersion() {
		return "2.1.0";
	}

	@Override
	public String getTitle() {
		return nativeAd.getTitle();
	}

	@Override
	public void load(Context context, ProviderInfo info) {
		super.load(context, info);
		nativeAd = new NativeAd(context);
		nativeAd.setListener(new NativeAdListener() {

			@Override
			public void onLoadFail(int code, String msg) {
				providerLoadFail(code, msg);
			}

			@Override
			public void onLoadSuccess(NativeAd ad) {
				// The ad passed in is the one already held in nativeAd, so it is not stored again.
				providerLoadSuccess();
			}

			@Override
			public void onClick() {
				providerOnClicked();
			}

			@Override
			public void onImpress() {
				providerOnImpress();
			}
		});
		nativeAd.load(info);
	}

	@Override
	public void pause() {
		// pause and resume are forwarded to the ad, unlike in the other internal adapters.
		nativeAd.onPause();
	}

	@Override
	public void registerActionView(View view) {
		nativeAd.registerActionView(view);
	}

	@Override
	public void resume() {
		nativeAd.onResume();
	}
}
