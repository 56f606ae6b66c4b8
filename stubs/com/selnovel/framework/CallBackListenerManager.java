// Stand-in for the Athena game framework's result dispatcher (the host): each result the plug-in hands
// to the game is written as one log line under the tag CallBackListenerManager.
package com.selnovel.framework;

import android.util.Log;

public class CallBackListenerManager {

    private static final String TAG = "CallBackListenerManager";
    private static final CallBackListenerManager instance = new CallBackListenerManager();

    public static CallBackListenerManager getInstance() {
        return instance;
    }

    public void callPlatformInitResult(String msg, int code) {
        Log.i(TAG, "initResult code=" + code + " msg=" + msg);
    }

    public void callLoginResult(String result, String userId, int code) {
        Log.i(TAG, "loginResult code=" + code + " userId=" + userId + " result=" + result);
    }

    public void callPayResult(String result, int code) {
        Log.i(TAG, "payResult code=" + code + " result=" + result);
    }

    public void callExitGameResult(String msg, int code) {
        Log.i(TAG, "exitResult code=" + code + " msg=" + msg);
    }

    public void callLogoutResult(String msg, int code, int type) {
        Log.i(TAG, "logoutResult code=" + code + " type=" + type + " msg=" + msg);
    }

    public void callOtherFunctionResult(String functionName, String result, int code) {
        Log.i(TAG, "otherFunctionResult code=" + code + " function=" + functionName + " result=" + result);
    }
}
