// Stand-in for the AppLovin SDK (an ad service, not rebuilt): a load is answered with an ad on the main looper,
// a show plays the display events through to the close.
// A postback is a GET of its url off the main thread, answered on the main looper.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

public class AppLovinPostbackService {

    public void dispatchPostbackAsync(String url, AppLovinPostbackListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                code = conn.getResponseCode();
                conn.disconnect();
            } catch (Exception e) {
                code = -1;
            }
            int status = code;
            main.post(() -> {
                if (status >= 200 && status < 300) {
                    listener.onPostbackSuccess(url);
                } else {
                    listener.onPostbackFailure(url, status);
                }
            });
        }).start();
    }
}
