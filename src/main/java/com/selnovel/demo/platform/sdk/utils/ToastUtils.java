/*
 * Shows msg as a long toast.
 */
package com.selnovel.demo.platform.sdk.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtils {

    public static void show(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }
}
