// Stand-in for the maker's framework HTTP error (com.elvano.android.framework), which is not served.
package com.elvano.android.framework.exception;

public class HttpException extends Exception {

    public HttpException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
