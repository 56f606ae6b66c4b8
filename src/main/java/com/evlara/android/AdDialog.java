/*
 * Puts a house ad's main view in a full-screen dialog that cannot be cancelled, with a Close label
 * in the top end corner; Close dismisses the dialog and then runs onClose.
 */
package com.evlara.android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The full-screen window of a house ad: its main view under a "Close" control.
 */
class AdDialog extends Dialog {

    AdDialog(Context context, View main, final Runnable onClose) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Since the dialog is not cancelable, the back key does not close it, and Close is the way
        // out that runs onClose.
        setCancelable(false);
        FrameLayout root = new FrameLayout(context);
        // -1 is MATCH_PARENT, so the ad fills the window.
        root.addView(main, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x99000000);
        int padding = DensityUtils.dipToPx(context, 12);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClose.run();
            }
        });
        // -2 is WRAP_CONTENT; because Close is added after the main view, it is drawn on top of
        // it.
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

}
