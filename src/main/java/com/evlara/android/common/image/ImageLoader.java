/*
 * Process-wide image loader: display hands each download to a pool of two worker threads, decodes
 * the stream into a Bitmap there, and posts setImageBitmap back to the main thread, where views
 * may be touched. A failed download is only logged and leaves the ImageView as it was.
 */
package com.evlara.android.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an ad's image off the main thread and sets it on the main thread.
 */
public class ImageLoader {

    /**
     * One shared instance, so every caller uses the same two threads.
     */
    private static final ImageLoader instance = new ImageLoader();

    /**
     * At most two downloads run at once; further ones wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return instance;
    }

    public void display(final ImageView imageView, final String url) {
        // A null view or empty url returns without queuing anything.
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream gives null for data it cannot decode, and that null is still
                    // posted, which clears the view's image.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // Errors while opening or reading the URL end here.
                    Log.w("ImageLoader", "cannot load " + url + ": " + e);
                }
            }
        });
    }
}
