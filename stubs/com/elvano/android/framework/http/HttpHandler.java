// Stand-in for the maker's framework HTTP handle (com.elvano.android.framework), which is not served:
// cancel() stops the answer from reaching its callback.
package com.elvano.android.framework.http;

public class HttpHandler<T> {

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
