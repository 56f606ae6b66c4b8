// Stand-in for the Athena game framework's order service (the host, whose server can't be had): a fresh
// order id made from the order's input, or an empty id with code -1 for an order without an account id.
package com.selnovel.framework.platform;

import java.util.concurrent.atomic.AtomicInteger;

public class AthenaComImpl {

    private static final AtomicInteger sequence = new AtomicInteger();

    public static void getOrderId(int amount, String userId, String paymentSdkId, String zoneId, String deviceId,
            String productId, String productName, String roleId, String time, String customData,
            IGetOrderIdCallBack callBack) {
        if (userId == null || userId.isEmpty()) {
            callBack.callBack(-1, "no account id", "");
            return;
        }
        callBack.callBack(1, "ok", paymentSdkId + "_" + zoneId + "_" + time + "_" + sequence.incrementAndGet());
    }
}
