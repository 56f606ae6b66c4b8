/*
 * Test pay page for the demo platform: showPayView puts the order into a dialog that cannot be
 * cancelled, and the tester's button choice goes to IPlugPayCallBack as 1 for paid or 0 for
 * failed. getInstance lazily creates one shared object.
 */
package com.selnovel.demo.platform.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The demo channel's pay page: a dialog showing the order, where the tester chooses paid (code 1) or
 * failed (code 0).
 */
public class PlugPay {

    /**
     * Created on the first getInstance call.
     */
    private static PlugPay instance = null;

    public static PlugPay getInstance() {
        if (instance == null) {
            instance = new PlugPay();
        }
        return instance;
    }

    public void showPayView(Activity activity, boolean isDebug, int amount, String orderId, String productId,
                            String productName, String productDesc, String pointRate, String pointName,
                            String orderTitle, String customData, final IPlugPayCallBack callBack) {
        // Text lines for order number, product name with its id in parentheses, description and
        // amount ("金额"), e.g. amount 600 shows as "金额：600", unconverted.
        String message = "订单号：" + orderId + "\n商品：" + productName + "（" + productId + "）\n" + productDesc
                + "\n金额：" + amount;
        // In debug the title gets the prefix "测试支付：" (test payment); the dialog cannot be
        // cancelled, so it ends only through one of the two buttons, and the callback always gets
        // an answer.
        new AlertDialog.Builder(activity)
                .setTitle(isDebug ? "测试支付：" + orderTitle : orderTitle)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("支付成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "支付成功" means payment succeeded.
                        callBack.onFinish(1, "支付成功");
                    }
                })
                .setNegativeButton("支付失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "支付失败" means payment failed.
                        callBack.onFinish(0, "支付失败");
                    }
                })
                .show();
    }
}
