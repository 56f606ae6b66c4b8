// Stand-in for the maker's framework HTTP callback (com.elvano.android.framework), which is not served.
package com.elvano.android.framework.http.callback;

import com.elvano.android.framework.exception.HttpException;

public abstract class RequestCallBack<T> {

    private String requestUrl;

    public abstract void onSuccess(T response);

    public abstract void onFailure(HttpException error, String msg);

    public void onCancelled() {
    }

    /** the url the answer came from, or the last one tried */
    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}
