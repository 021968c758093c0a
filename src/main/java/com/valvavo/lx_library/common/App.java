package com.valvavo.lx_library.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Holds the application context once LxApplication has attached it; registered by LxApplication
 * for the activity lifecycle.
 */
public class App implements Application.ActivityLifecycleCallbacks {

    private static Context sContext;

    private App() {
    }

    public static App getInstance() {
        return Holder.INSTANCE;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Called from attachBaseContext, where getApplicationContext() is not yet set, so the
     * application itself is kept.
     */
    public static void init(Context context) {
        sContext = context;
    }

    public static boolean initialized() {
        return sContext != null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private static class Holder {
        private static final App INSTANCE = new App();
    }
}
