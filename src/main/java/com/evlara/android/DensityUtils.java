package com.evlara.android;

import android.content.Context;

/**
 * Converts dp to this screen's pixels.
 */
public class DensityUtils {

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
