/*
 * Fixed ids for the store screen's code-built views, which findViewById uses from outside, as
 * SdkExample does.
 */
package com.evlara.android;

/**
 * The ids of the views StoreLayoutFactory builds.
 */
public class AppResources {

    /**
     * These values must stay distinct, because findViewById returns the first view carrying a
     * matching id.
     */
    public static final class Ids {
        public static final int toolbarId = 0x0e1a0001;
        public static final int backButtonId = 0x0e1a0002;
        public static final int titleTextId = 0x0e1a0003;
        public static final int headerFrameId = 0x0e1a0004;
        public static final int headerLayoutId = 0x0e1a0005;
        public static final int bannerViewId = 0x0e1a0006;
        public static final int bannerContainerId = 0x0e1a0007;
        public static final int bannerClickViewId = 0x0e1a0008;
        public static final int moreViewId = 0x0e1a0009;
        public static final int moreButtonId = 0x0e1a000a;
        public static final int featuredRecyclerId = 0x0e1a000b;
        public static final int gridRecyclerId = 0x0e1a000c;
        public static final int hiddenLayoutId = 0x0e1a000d;
    }
}
