// Stand-in for the maker's framework HTTP client (com.elvano.android.framework), which is not served:
// HttpURLConnection, the request's retry urls tried in turn, send's answer posted to the main thread.
package com.elvano.android.framework;

import android.os.Handler;
import android.os.Looper;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.HttpHandler;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.android.framework.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpUtils {

    private final int timeout;
    private int retryTimes;

    public HttpUtils(int timeout) {
        this.timeout = timeout;
    }

    public void configRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    /** sends on a worker thread; the callback runs on the main thread */
    public HttpHandler<JSONObject> send(final HttpRequest.HttpMethod method, final String url,
            final RequestParams params, final RequestCallBack<JSONObject> callBack) {
        final HttpHandler<JSONObject> handler = new HttpHandler<JSONObject>();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> tried = new ArrayList<String>();
                JSONObject response = null;
                HttpException error = null;
                try {
                    response = JsonUtils.parseObject(request(method, url, params, tried));
                } catch (HttpException e) {
                    error = e;
                }
                final JSONObject result = response;
                final HttpException failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.setRequestUrl(tried.isEmpty() ? url : tried.get(tried.size() - 1));
                        if (handler.isCancelled()) {
                            callBack.onCancelled();
                        } else if (failure != null) {
                            callBack.onFailure(failure, failure.getMessage());
                        } else {
                            callBack.onSuccess(result);
                        }
                    }
                });
            }
        }).start();
        return handler;
    }

    /** sends on the calling thread; null for an answer that is no JSON object */
    public <T> T sendSync(HttpRequest.HttpMethod method, String url, RequestParams params, Class<T> clazz)
            throws HttpException {
        return JsonUtils.parseObject(request(method, url, params, new ArrayList<String>()), clazz);
    }

    private String request(HttpRequest.HttpMethod method, String url, RequestParams params, List<String> tried)
            throws HttpException {
        List<String> urls = new ArrayList<String>();
        urls.add(url);
        urls.addAll(params.getRetryUrls().subList(0, Math.min(retryTimes, params.getRetryUrls().size())));
        IOException last = null;
        for (String each : urls) {
            tried.add(each);
            try {
                return request(method, each, params);
            } catch (IOException e) {
                last = e;
            }
        }
        throw new HttpException(last == null ? "no url" : last.toString(), last);
    }

    private String request(HttpRequest.HttpMethod method, String url, RequestParams params) throws IOException {
        String query = encode(params.getQuery());
        URL target = new URL(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method.name());
            for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (method == HttpRequest.HttpMethod.POST) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(encode(params.getBody()).getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("http status " + code + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String encode(Map<String, String> values) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
