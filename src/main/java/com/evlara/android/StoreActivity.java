/*
 * Splits the static EvlaraStoreAd.adList by size and lets each ad be launched from the screen. The
 * first ad becomes the banner. With more than seven ads, the next seven fill the horizontal row
 * and the rest fill the vertical list; otherwise all but the first go to the vertical list.
 * onCreate fixes the order of setup: initAdapters creates the backing lists and adapters,
 * bindViews finds the views and attaches those adapters, loadAdData fills the lists and
 * bindFeaturedAd builds the banner. Every click goes through AdLauncher and shows a shared spinner
 * dialog while the ad loads. Any exception in onCreate is logged and the activity finishes.
 */
package com.evlara.android;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlara.android.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Store screen: one banner ad on top, a horizontal row of featured ads and a vertical list of the
 * rest, all taken from EvlaraStoreAd.adList.
 */
public class StoreActivity extends Activity implements View.OnClickListener, ItemClickListener {

    private RecyclerView featuredView;
    private RecyclerView gridView;

    private LinearLayout headerLayout;
    private FrameLayout headerFrame;
    private RelativeLayout bannerContainer;
    private View bannerClickView;

    private String title;
    private View bannerView;
    private View moreView;

    private ViewGroup rootView;
    private boolean initialized;
    private RelativeLayout hiddenLayout;
    private Toolbar toolbar;

    /**
     * Backing lists handed to the two adapters in initAdapters and refilled in place by
     * loadAdData; onItemClick reads a position from the list that belongs to the clicked adapter.
     */
    private List featuredAds;
    private List remainingAds;

    private HorizontalAdAdapter featuredAdapter;
    private GridAdAdapter gridAdapter;

    /**
     * The first entry of the ad list, bound as the banner; it stays null while the list is null or
     * empty.
     */
    private AdItem featuredAd;

    private int headerHeight;

    /**
     * One dialog is shared by every ad launch. It is created in bindViews and dismissed again in
     * onPause.
     */
    private Dialog progressDialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application or service
     * context, start the screen; onCreate reads the title extra back.
     */
    public static void startActivity(Context context, String title) {
        Intent i = new Intent(context, StoreActivity.class);
        i.putExtra("title", title);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private void showProgressDialog(Dialog progressDialog) {

        if (progressDialog == null) {
            return;
        }

        // The dialog is shown first, then its content is replaced by a bare wrap-sized spinner, so
        // only the spinner appears over the transparent background set in generateDialog; each
        // call creates a new ProgressBar.
        progressDialog.show();
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyle);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        progressDialog.setContentView(progressBar, layoutParams);
    }

    private void hideProgressDialog(Dialog progressDialog) {
        if (progressDialog == null)
            return;

        // Dismissing only a showing dialog lets both onPause and the launch callback's onFinish
        // call this in either order.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void bindViews(View rootView) {

        headerFrame = (FrameLayout)rootView.findViewById(AppResources.Ids.headerFrameId);
        headerLayout = (LinearLayout)rootView.findViewById(AppResources.Ids.headerLayoutId);
        bannerView = rootView.findViewById(AppResources.Ids.bannerViewId);
        bannerContainer = (RelativeLayout)rootView.findViewById(AppResources.Ids.bannerContainerId);
        bannerClickView = rootView.findViewById(AppResources.Ids.bannerClickViewId);

        rootView.findViewById(AppResources.Ids.moreButtonId).setOnClickListener(this);

        featuredView = (RecyclerView)rootView.findViewById(AppResources.Ids.featuredRecyclerId);
        featuredView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // featuredAdapter and gridAdapter must already exist here, which is why onCreate calls
        // initAdapters before bindViews.
        featuredView.setAdapter(featuredAdapter);

        gridView = (RecyclerView)rootView.findViewById(AppResources.Ids.gridRecyclerId);
        gridView.setLayoutManager(new LinearLayoutManager(this));
        gridView.setAdapter(gridAdapter);

        gridView.setNestedScrollingEnabled(false);
        featuredView.setNestedScrollingEnabled(false);

        // Reset to false on every bind, so the load block in onCreate runs each time the views are
        // bound.
        initialized = false;

        hiddenLayout = (RelativeLayout) rootView.findViewById(AppResources.Ids.hiddenLayoutId);
        hiddenLayout.setVisibility(View.GONE);

        toolbar = (Toolbar)rootView.findViewById(AppResources.Ids.toolbarId);
        toolbar.findViewById(AppResources.Ids.backButtonId).setOnClickListener(this);
        ((TextView)toolbar.findViewById(AppResources.Ids.titleTextId)).setText(title);

        moreView = rootView.findViewById(AppResources.Ids.moreViewId);
        progressDialog = generateDialog(this);
    }

    private void bindFeaturedAd(AdItem featuredAd) {

        if(featuredAd != null) {
            // A banner click launches this single ad the same way onItemClick does: first
            // launchAdList with a one-element list and the ad's id, then launchAd with the spinner
            // callback.
            bannerClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List singleAdList = new ArrayList();
                    singleAdList.add(featuredAd);

                    AdLauncher.launchAdList(StoreActivity.this, singleAdList, featuredAd.getId(), 4);
                    AdLauncher.launchAd(StoreActivity.this, featuredAd, new ProgressCallback() {
                        @Override
                        public void onStart() {
                            showProgressDialog(progressDialog);
                        }

                        @Override
                        public void onFinish() {
                            hideProgressDialog(progressDialog);
                        }
                    });

                }
            });

            // Fixed banner image height: 150dp converted to pixels by DensityUtils.
            int height = DensityUtils.dipToPx(this, 150.0F);
            if(bannerView != null) {
                bannerView.setVisibility(View.VISIBLE);
            }

            if(featuredAd != null && bannerContainer != null) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance().display(imageView, featuredAd.getImage().getUrl());

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(params);

                // Clearing first keeps exactly one image in the container if the banner is bound
                // again.
                bannerContainer.removeAllViews();
                bannerContainer.addView(imageView);

                // The new image changes the header's size, so the header is measured again.
                measureHeader();
            }
        }
    }

    private void openAdList() {

        List adList = EvlaraStoreAd.adList;

        // A null or empty list throws. When this runs from onCreate, the catch there logs the
        // error and finishes the activity.
        if(adList == null || adList.isEmpty()) {
            throw new RuntimeException("list empty");
        }

        AdLauncher.launchAdList(this, adList, null, 11);
    }

    private void openAdListWithFilter() {
        List adList = EvlaraStoreAd.adList;

        if(adList == null || adList.isEmpty()) {
            throw new RuntimeException("list empty");
        }

        // Same as openAdList, except that it passes the id list from AdLauncher.buildAdIds(adList,
        // true) instead of null and uses code 2.
        AdLauncher.launchAdList(this, adList, AdLauncher.buildAdIds(adList, true), 2);
    }

    private void loadAdData() {

        // The lists are cleared before the null check, so an empty source leaves both lists empty.
        // In that case the method returns before the adapters are notified, and featuredAd keeps
        // its previous value.
        featuredAds.clear();
        remainingAds.clear();

        List adList = EvlaraStoreAd.adList;
        if (adList == null || adList.isEmpty())
            return;

        try {
            // With up to seven ads, for example 5: index 0 is the banner, indices 1–4 fill
            // remainingAds, featuredAds stays empty and the more view is hidden.
            if (adList.size() <= 7) {
                featuredAd = (AdItem) adList.get(0);

                remainingAds.addAll(adList.subList(1, adList.size()));
                moreView.setVisibility(View.GONE);
            } else {

                // With more than seven ads, for example 12: index 0 is the banner, indices 1–7
                // (subList's end is exclusive) become the seven featured ads, indices 8–11 fill
                // remainingAds, and the more view is shown.
                featuredAd = (AdItem) adList.get(0);
                moreView.setVisibility(View.VISIBLE);

                featuredAds.addAll(adList.subList(1, 8));
                remainingAds.addAll(adList.subList(8, adList.size()));

            }
        } catch (Exception e) {

        } finally {
            // This runs even when a cast or subList call throws into the empty catch, so both
            // adapters redraw from whatever the lists hold at that point.
            featuredAdapter.notifyDataSetChanged();
            gridAdapter.notifyDataSetChanged();
        }

    }

    private void measureHeader() {

        // Both specs are UNSPECIFIED, so the frame measures at its natural size; only
        // headerLayout's resulting height is kept.
        int fw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int fh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        headerFrame.measure(fw, fh);
        headerHeight = headerLayout.getMeasuredHeight();
    }

    private void initAdapters() {
        // These are the same list objects that loadAdData refills, onItemClick indexes and
        // onDestroy clears.
        featuredAds = new ArrayList();
        remainingAds = new ArrayList();

        featuredAdapter = new HorizontalAdAdapter(this, featuredAds);
        gridAdapter = new GridAdAdapter(this, remainingAds);

        gridAdapter.setItemClickListener(this);
        featuredAdapter.setItemClickListener(this);
    }

    public ProgressDialog generateDialog(Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        // The transparent window background leaves only the spinner from showProgressDialog
        // visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return progressDialog;
    }

    @Override
    public void onClick(View v) {

        int vid = v.getId();

        // The more button opens the full ad list; only the back button finishes the activity.
        if (vid == AppResources.Ids.moreButtonId) {
            openAdList();
        } else if (vid == AppResources.Ids.backButtonId) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            // requestFeature must run before any content is set, so it comes ahead of
            // super.onCreate and setContentView.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);

            if (getIntent() != null) {
                title = getIntent().getStringExtra("title");
            }

            // An empty or missing extra falls back to "EVLARA".
            if (TextUtils.isEmpty(title)) {
                title = "EVLARA";
            }

            rootView = StoreLayoutFactory.createLayout(this);
            setContentView(rootView);

            initAdapters();
            bindViews(rootView);

            if (!initialized) {
                loadAdData();
                bindFeaturedAd(featuredAd);
                measureHeader();
                initialized = true;
            }

            // Both calls run after every successful setup. With an empty list the first one
            // throws, and the activity finishes through the catch below.
            openAdList();
            openAdListWithFilter();

        } catch (Exception e) {
            // Any failure in the setup above ends here, including the empty-list exceptions.
            Logger.error("cannot preform StoreActivity");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are emptied before the fields are nulled, so the list objects given to the
        // adapters are left empty.
        featuredAds.clear();
        remainingAds.clear();
        featuredAds = null;
        remainingAds = null;
        EvlaraStoreAd.recycle();
    }

    @Override
    public void onItemClick(View view, int position, RecyclerView.Adapter adapter) {
        AdItem adItem = null;

        // The adapter's type selects the list: positions from GridAdAdapter index remainingAds and
        // positions from HorizontalAdAdapter index featuredAds, matching how initAdapters built
        // them.
        if(adapter instanceof GridAdAdapter) {
            adItem = (AdItem)remainingAds.get(position);
        } else if(adapter instanceof HorizontalAdAdapter) {
            adItem = (AdItem)featuredAds.get(position);
        }

        // Any other adapter type leaves adItem null, and nothing is launched.
        if(adItem != null) {
            List singleAdList = new ArrayList();
            singleAdList.add(adItem);

            AdLauncher.launchAdList(StoreActivity.this, singleAdList, adItem.getId(), 4);
            AdLauncher.launchAd(StoreActivity.this, adItem, new ProgressCallback() {
                @Override
                public void onStart() {
                    showProgressDialog(progressDialog);
                }

                @Override
                public void onFinish() {
                    hideProgressDialog(progressDialog);
                }
            });

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on pause, so a spinner from an unfinished launch does not stay up while the
        // activity is in the background.
        hideProgressDialog(progressDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
