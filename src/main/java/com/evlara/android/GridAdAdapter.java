/*
 * Store list adapter whose rows lay the icon out horizontally beside the text, built by
 * AdListAdapter's shared createHolder.
 */
package com.evlara.android;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The store's list: icon beside title and description.
 */
public class GridAdAdapter extends AdListAdapter {

    public GridAdAdapter(Context context, List ads) {
        super(context, ads);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes horizontal orientation, 48 and an extra TextView; the row adapter beside it
        // passes vertical, 64 and null.
        return createHolder(LinearLayout.HORIZONTAL, 48, new TextView(context));
    }
}
