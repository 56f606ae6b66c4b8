package com.evlara.android.mediation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Base of the native adapters: the host lays out the ad's parts itself.
 */
public abstract class NativeProviderAdapter extends ProviderAdapter {

    public abstract View createMain(Context context);

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getActionName();

    public abstract void displayIcon(ImageView imageView);

    public abstract void registerActionView(View actionView);

    protected void providerOnClicked() {
        notify(EVENT_CLICK, null);
    }
}
