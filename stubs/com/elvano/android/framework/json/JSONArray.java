// Stand-in for the maker's framework JSON array (com.elvano.android.framework), which is not served: a List.
package com.elvano.android.framework.json;

import java.util.ArrayList;

public class JSONArray extends ArrayList<Object> {

    @Override
    public String toString() {
        return new org.json.JSONArray(this).toString();
    }
}
