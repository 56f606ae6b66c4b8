/*
 * Shows a titled list dialog of strings and hands the tapped string to the listener.
 */
package com.selnovel.demo.platform.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/**
 * 列表选择对话框
 */
public class ListUtil {

    /**
     * Gets the text of the tapped entry.
     */
    public interface onItemsListener {
        void onClick(String str);
    }

    public static void show(Activity activity, String title, final List<String> items, final onItemsListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the array built from items, so items.get(which) is the
                        // tapped string.
                        listener.onClick(items.get(which));
                    }
                })
                .show();
    }
}
