// Stand-in for the maker's framework HTTP request (com.elvano.android.framework), which is not served: its methods.
package com.elvano.android.framework.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
