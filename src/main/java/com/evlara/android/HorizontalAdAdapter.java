/*
 * Store adapter for the horizontal row, each item stacking icon over title through AdListAdapter's
 * shared createHolder.
 */
package com.evlara.android;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The store's horizontal row: icon over title.
 */
public class HorizontalAdAdapter extends AdListAdapter {

    public HorizontalAdAdapter(Context context, List ads) {
        super(context, ads);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Vertical orientation, 64 and no extra text view.
        return createHolder(LinearLayout.VERTICAL, 64, null);
    }
}
