/*
 * Serves as the base for the store's RecyclerView lists. Subclasses build their item views through
 * createHolder. This class binds each ad's title, optional description and icon, and sends a tap
 * to the ItemClickListener with the holder's current position.
 */
package com.evlara.android;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlara.android.common.image.ImageLoader;

import java.util.List;

/**
 * A store list: item views built in code with the ad's icon and title (and, where the item view
 * has it, the description); a tap goes to the ItemClickListener with the position.
 */
abstract class AdListAdapter extends RecyclerView.Adapter<AdListAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView description;

        /**
         * description is null when the item view has none, and binding then skips it.
         */
        Holder(View itemView, ImageView icon, TextView title, TextView description) {
            super(itemView);
            this.icon = icon;
            this.title = title;
            this.description = description;
        }
    }

    protected final Context context;
    private final List ads;
    /**
     * This listener is optional; while it is null, taps do nothing.
     */
    private ItemClickListener itemClickListener;

    AdListAdapter(Context context, List ads) {
        this.context = context;
        this.ads = ads;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** builds one item view of the given orientation holding icon, title and description */
    protected Holder createHolder(int orientation, int iconDp, TextView description) {
        // The icon is square at iconDp converted to pixels, and the caller decides whether a
        // description view exists by passing it or null.
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(orientation);
        int padding = DensityUtils.dipToPx(context, 8);
        item.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        int size = DensityUtils.dipToPx(context, iconDp);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        texts.addView(title);
        if (description != null) {
            texts.addView(description);
        }
        item.addView(texts, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(item, icon, title, description);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The list must hold AdItem objects; any other element would fail this cast.
        AdItem ad = (AdItem) ads.get(position);
        holder.title.setText(ad.getTitle());
        if (holder.description != null) {
            holder.description.setText(ad.getDescription());
        }
        // The icon is loaded by its URL through the shared ImageLoader.
        ImageLoader.getInstance().display(holder.icon, ad.getIcon().getUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition is read at tap time rather than the bound position, which
                    // may be stale by then, and the adapter is passed so the listener knows which
                    // list was tapped.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), AdListAdapter.this);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }
}
