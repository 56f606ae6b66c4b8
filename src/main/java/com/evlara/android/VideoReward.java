package com.evlara.android;

/**
 * What a fully watched rewarded video grants.
 */
public interface VideoReward {

    int getAmount();

    String getType();
}
