/*
 * Two callbacks report how a load ended: onLoadSuccess, or onLoadFailed carrying an AdError.
 */
package com.evlara.android;

/**
 * 商店广告数据加载监听
 *
 */

public interface StoreAdLoadListener {

    void onLoadFailed(AdError error);
    void onLoadSuccess();

}
