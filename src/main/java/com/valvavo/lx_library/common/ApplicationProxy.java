/*
 * Forwards each Application lifecycle callback to ApplicationLoader after running the framework's
 * own version. The loader is filled from the class names in AppConfig on the first
 * attachBaseContext. That callback has to come first, because the other callbacks use sLoader
 * without a null check.
 */
package com.valvavo.lx_library.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.valvavo.lx_library.config.AppConfig;

public class ApplicationProxy extends Application {

    /**
     * Static, so the class names are loaded only once per process even if attachBaseContext runs
     * again.
     */
    private static ApplicationLoader sLoader;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        if (sLoader == null) {
            sLoader = ApplicationLoader.getInstance();
            sLoader.addApplications(AppConfig.getRefApplicationsClassName(this));
        }

        // Runs on every attach, including the first one, right after the loader has been filled.
        sLoader.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sLoader.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sLoader.onCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        sLoader.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        sLoader.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        sLoader.onTrimMemory(level);
    }
}
