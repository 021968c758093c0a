/*
 * Reads named string resources through the context from App.getContext(), so callers need no
 * Context of their own.
 */
package com.valvavo.lx_library.utils;

import com.valvavo.lx_library.common.App;

public class WrapStringUtil {

    public static String getString(String name) {
        return StringUtil.getString(App.getContext(), name);
    }

    public static String getString(String name, Object... objects) {
        return StringUtil.getString(App.getContext(), name, objects);
    }
}
