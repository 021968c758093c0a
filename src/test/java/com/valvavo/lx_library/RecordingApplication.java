/*
 * An Application subclass whose lifecycle overrides each append their own name to one static list,
 * so a test can read which callbacks were handed on and in what order. Only attachBaseContext
 * calls through to the superclass; the other overrides only record.
 */
package com.valvavo.lx_library;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An Application that a game loads through valvavo_sdk_application (the Lefu game's manifest):
 * it records each callback that LxApplication hands on.
 */
public class RecordingApplication extends Application {

    /**
     * The list is static, so entries are shared across instances. Being copy-on-write, it can be
     * read from another thread while callbacks are still adding to it. Nothing here clears it.
     */
    static final List<String> calls = new CopyOnWriteArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        calls.add("attachBaseContext");
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        calls.add("onCreate");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        calls.add("onConfigurationChanged");
    }

    @Override
    public void onLowMemory() {
        calls.add("onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        calls.add("onTrimMemory");
    }

    @Override
    public void onTerminate() {
        calls.add("onTerminate");
    }
}
