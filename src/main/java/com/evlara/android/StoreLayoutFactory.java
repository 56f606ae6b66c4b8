/*
 * Builds the store screen as a view tree in code and returns its root, a white vertical
 * LinearLayout. Each view other code has to reach gets an AppResources.Ids id, so callers find it
 * with findViewById once this tree is their content. A 56dp toolbar stays fixed at the top, a
 * NestedScrollView under it takes all remaining height, and the hidden RelativeLayout sits under
 * the scroll area. Inside the scroll view the header (banner, the "Featured"/"More" row and the
 * featured list) comes first, then the grid list.
 */
package com.evlara.android;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds the store screen in code, each view under its AppResources.Ids id: the toolbar with back
 * button and title; then, scrolling, the header (banner, the "more" row and the horizontal list)
 * and the vertical list; and the hidden layout.
 */
public class StoreLayoutFactory {

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    public static ViewGroup createLayout(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // Back and title are plain TextViews added as Toolbar children, not the toolbar's own
        // navigation or title.
        Toolbar toolbar = new Toolbar(activity);
        toolbar.setId(AppResources.Ids.toolbarId);
        // The same blue as the More button's text.
        toolbar.setBackgroundColor(Color.rgb(0x21, 0x5f, 0xa8));
        TextView back = text(activity, AppResources.Ids.backButtonId, "Back", Color.WHITE);
        // Back hugs the start edge, centred vertically; the title below is centred in the bar.
        toolbar.addView(back, new Toolbar.LayoutParams(WRAP, WRAP, Gravity.START | Gravity.CENTER_VERTICAL));
        TextView title = text(activity, AppResources.Ids.titleTextId, "", Color.WHITE);
        title.setTextSize(20);
        toolbar.addView(title, new Toolbar.LayoutParams(WRAP, WRAP, Gravity.CENTER));
        // Fixed at 56dp, e.g. 56 × 2.0 + 0.5 = 112.5, so 112 px on a density 2.0 screen.
        root.addView(toolbar, new LinearLayout.LayoutParams(MATCH, DensityUtils.dipToPx(activity, 56)));

        // Both lists live inside this single scroll view, so the screen scrolls as one.
        NestedScrollView scroll = new NestedScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);

        FrameLayout headerFrame = new FrameLayout(activity);
        headerFrame.setId(AppResources.Ids.headerFrameId);
        LinearLayout header = new LinearLayout(activity);
        header.setId(AppResources.Ids.headerLayoutId);
        header.setOrientation(LinearLayout.VERTICAL);

        // The banner frame stacks the ad container and a click view, both under ids the caller
        // uses.
        FrameLayout banner = new FrameLayout(activity);
        banner.setId(AppResources.Ids.bannerViewId);
        // Starts GONE, taking no space until the caller shows it.
        banner.setVisibility(View.GONE);
        RelativeLayout bannerContainer = new RelativeLayout(activity);
        bannerContainer.setId(AppResources.Ids.bannerContainerId);
        banner.addView(bannerContainer, new FrameLayout.LayoutParams(MATCH, WRAP));
        View bannerClick = new View(activity);
        bannerClick.setId(AppResources.Ids.bannerClickViewId);
        // Added after the container, so it lies on top, fills the whole frame and gets the taps
        // that land on the banner.
        banner.addView(bannerClick, new FrameLayout.LayoutParams(MATCH, MATCH));
        header.addView(banner, new LinearLayout.LayoutParams(MATCH, WRAP));

        LinearLayout more = new LinearLayout(activity);
        more.setId(AppResources.Ids.moreViewId);
        TextView featured = text(activity, View.NO_ID, "Featured", Color.DKGRAY);
        // Width 0 with weight 1 lets "Featured" take all free width, pushing "More" to the end of
        // the row.
        more.addView(featured, new LinearLayout.LayoutParams(0, WRAP, 1));
        // "More" keeps the default wrap-content size.
        more.addView(text(activity, AppResources.Ids.moreButtonId, "More", Color.rgb(0x21, 0x5f, 0xa8)));
        header.addView(more, new LinearLayout.LayoutParams(MATCH, WRAP));

        // No adapter or layout manager is set on either list here.
        RecyclerView featuredList = new RecyclerView(activity);
        featuredList.setId(AppResources.Ids.featuredRecyclerId);
        header.addView(featuredList, new LinearLayout.LayoutParams(MATCH, WRAP));
        headerFrame.addView(header, new FrameLayout.LayoutParams(MATCH, WRAP));
        content.addView(headerFrame, new LinearLayout.LayoutParams(MATCH, WRAP));

        RecyclerView grid = new RecyclerView(activity);
        grid.setId(AppResources.Ids.gridRecyclerId);
        content.addView(grid, new LinearLayout.LayoutParams(MATCH, WRAP));
        // content wraps its height so it can grow taller than the screen and scroll.
        scroll.addView(content, new FrameLayout.LayoutParams(MATCH, WRAP));
        // Height 0 with weight 1 gives the scroll view whatever height the toolbar and hidden
        // layout leave.
        root.addView(scroll, new LinearLayout.LayoutParams(MATCH, 0, 1));

        // Added last, so it sits under the scroll area at the bottom of the root.
        RelativeLayout hidden = new RelativeLayout(activity);
        hidden.setId(AppResources.Ids.hiddenLayoutId);
        root.addView(hidden, new LinearLayout.LayoutParams(MATCH, WRAP));
        return root;
    }

    /**
     * Makes a padded TextView; id may be View.NO_ID, as for "Featured", which nothing looks up.
     */
    private static TextView text(Activity activity, int id, String text, int color) {
        TextView view = new TextView(activity);
        view.setId(id);
        view.setText(text);
        view.setTextColor(color);
        // 12dp on every side, e.g. 12 × 3.0 + 0.5 = 36.5, so 36 px on a density 3.0 screen.
        int padding = DensityUtils.dipToPx(activity, 12);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
