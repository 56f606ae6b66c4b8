package com.evlara.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Told which item of which store list was tapped.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position, RecyclerView.Adapter adapter);
}
