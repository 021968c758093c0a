/*
 * A HashMap that stores null values as empty strings and, as usual, returns the previous value.
 */
package com.valvavo.lx_library.http;

import java.util.HashMap;

public class ParamMap extends HashMap<String, String> {


    @Override
    public String put(String key, String value) {
        return super.put(key, value == null ? "" : value);
    }
}
