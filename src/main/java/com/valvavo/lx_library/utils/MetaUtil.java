/*
 * Reads one application meta-data entry from the package manifest and returns it as a String, or
 * null when it is missing or cannot be read.
 */
package com.valvavo.lx_library.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.valvavo.lx_library.log.Logger;

public class MetaUtil {

    public static String getApplicationValue(Context context, String name) {
        String value = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns a missing key into the text "null", which the next line maps
            // back to null; a value that really is that text is returned as null as well.
            // Non-string values come back as their text, so an integer 5 becomes "5". A null
            // metaData bundle throws here, is logged and yields null.
            value = String.valueOf(info.metaData.get(name));
            value = ("null".equals(value)) ? null : value;
        } catch (Exception e) {
            Logger.e("Failed to getValue the application meta-value of the %s", name);
        }

        return value;
    }
}
