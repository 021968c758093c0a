/*
 * Reads the screen width and height in pixels from the display metrics of the context's resources.
 */
package com.valvavo.lx_library.utils;

import android.content.Context;

public class DisplayUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
