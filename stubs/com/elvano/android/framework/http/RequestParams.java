// Stand-in for the maker's framework request parameters (com.elvano.android.framework), which is not served.
package com.elvano.android.framework.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    private final List<String> retryUrls = new ArrayList<String>();
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final Map<String, String> query = new LinkedHashMap<String, String>();
    private final Map<String, String> body = new LinkedHashMap<String, String>();

    public void addRetryUrl(String url) {
        retryUrls.add(url);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addQueryStringParameter(String name, String value) {
        query.put(name, value);
    }

    public void addBodyParameter(String name, String value) {
        body.put(name, value);
    }

    public List<String> getRetryUrls() {
        return retryUrls;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getQuery() {
        return query;
    }

    public Map<String, String> getBody() {
        return body;
    }

    @Override
    public String toString() {
        return " query" + query + " body" + body;
    }
}
