// Stand-in for the Athena game framework's order callback (the host).
package com.selnovel.framework.platform;

public interface IGetOrderIdCallBack {

    void callBack(int retCode, String msg, String orderId);
}
