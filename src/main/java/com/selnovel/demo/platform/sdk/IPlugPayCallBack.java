package com.selnovel.demo.platform.sdk;

/**
 * 支付页面结果回调，retCode 为 1 表示支付成功
 */
public interface IPlugPayCallBack {

    void onFinish(int retCode, String msg);
}
