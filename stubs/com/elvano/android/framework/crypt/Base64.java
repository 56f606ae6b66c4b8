// Stand-in for the maker's framework Base64 (com.elvano.android.framework), which is not served.
package com.elvano.android.framework.crypt;

public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
