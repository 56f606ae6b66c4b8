package com.evlara.android;

/**
 * Names and codes shared by Evlara's house ads.
 */
public class Constants {

    /** provider parameter holding the video reward, {"type": ..., "amount": ...} */
    public static final String KEY_REWARD = "reward";

    /** provider parameter holding the house ad's JSON */
    public static final String KEY_AD = "ad";

    /** load failure: the provider has no readable ad */
    public static final int ERROR_NO_AD = 919;

    /** load failure: a video ad without a video address */
    public static final int ERROR_NO_VIDEO = 920;
}
