/*
 * Common base of the provider adapters. load stores the context and the provider's configuration
 * for subclasses, and each provider callback goes through notify as one EVENT_ name plus an
 * optional detail to the single ProviderListener. Subclasses call the providerX helpers from their
 * own SDK's callbacks; the format bases in this package add their own helpers on the same notify.
 */
package com.evlara.android.mediation;

import android.content.Context;

import com.evlara.android.AdError;

/**
 * Base of every provider adapter: keeps what load() was given and hands the provider's callbacks
 * to the listener that drives the adapter.
 */
public abstract class ProviderAdapter {

    /**
     * Event names passed to ProviderListener.onProviderEvent.
     */
    public static final String EVENT_LOAD_SUCCESS = "loadSuccess";
    public static final String EVENT_LOAD_FAIL = "loadFail";
    public static final String EVENT_SHOW_SUCCESS = "showSuccess";
    public static final String EVENT_IMPRESS = "impress";
    public static final String EVENT_CLICK = "click";
    public static final String EVENT_CLOSE = "close";
    public static final String EVENT_VIDEO_START = "videoStart";
    public static final String EVENT_VIDEO_END = "videoEnd";
    public static final String EVENT_REWARD = "reward";

    protected Context mContext;
    protected ProviderInfo mProviderInfo;
    /**
     * One listener per adapter; setListener replaces the previous one.
     */
    private ProviderListener mListener;

    public void setListener(ProviderListener listener) {
        mListener = listener;
    }

    /**
     * Only stores its arguments; subclasses read mContext and mProviderInfo afterwards.
     */
    public void load(Context context, ProviderInfo providerInfo) {
        mContext = context;
        mProviderInfo = providerInfo;
    }

    public abstract void resume();

    public abstract void pause();

    public abstract void destroy();

    public abstract String getAdapterVersion();

    public abstract String getProviderSdkVersion();

    protected void providerLoadSuccess() {
        notify(EVENT_LOAD_SUCCESS, null);
    }

    /**
     * Wraps the code and message into an AdError, which becomes the event's detail.
     */
    protected void providerLoadFail(int code, String message) {
        notify(EVENT_LOAD_FAIL, new AdError(code, message));
    }

    protected void providerShowSuccess() {
        notify(EVENT_SHOW_SUCCESS, null);
    }

    protected void providerOnImpress() {
        notify(EVENT_IMPRESS, null);
    }

    protected void providerOnClose() {
        notify(EVENT_CLOSE, null);
    }

    /**
     * Package-private, so subclasses outside this package report only through the protected
     * helpers.
     */
    void notify(String event, Object detail) {
        // Events raised before setListener are dropped, not queued.
        if (mListener != null) {
            mListener.onProviderEvent(this, event, detail);
        }
    }
}
