/*
 * Process-wide singleton, created lazily by its holder class, that owns at most one FloatWindow.
 * hide() does nothing before the first show().
 */
package com.valvavo.lx_library.channel.view;

import android.app.Activity;

import com.valvavo.lx_library.config.AppConfig;

public class FloatWindowManager {

    private FloatWindow floatWindow;

    private FloatWindowManager() {
    }

    public static FloatWindowManager getInstance() {
        return Holder.INSTANCE;
    }

    public void hide() {
        if (floatWindow != null) {
            floatWindow.hide();
        }
    }

    public void show(Activity activity) {
        // The FloatWindow is built once, with the first Activity passed in. Later calls reuse it.
        if (floatWindow == null) {
            floatWindow = new FloatWindow(activity);
        }
        // The window is still built when this check fails. It is only shown when the config flag
        // is on and the user id is positive.
        if (AppConfig.isShowFloatWindow() && AppConfig.getUid() > 0) {
            floatWindow.show();
        }
    }

    private static class Holder {
        private static final FloatWindowManager INSTANCE = new FloatWindowManager();
    }
}
