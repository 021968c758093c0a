package com.valvavo.lx_library.config;

import android.app.Application;
import android.content.ComponentCallbacks;

import com.valvavo.lx_library.utils.AppUtils;

import java.util.ArrayList;

/**
 * Stands in for the callback lists of an Application that Android does not run, so what is
 * registered there is registered with the running Application instead, and what is removed is
 * unregistered there. The list itself stays empty.
 */
public class AppCallbackArrayList<T> extends ArrayList<T> {

    @Override
    public boolean add(T callback) {
        Application application = AppUtils.getRunningApplication();
        if (application == null) {
            return false;
        }
        if (callback instanceof Application.ActivityLifecycleCallbacks) {
            application.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) callback);
        } else if (callback instanceof ComponentCallbacks) {
            application.registerComponentCallbacks((ComponentCallbacks) callback);
        } else if (callback instanceof Application.OnProvideAssistDataListener) {
            application.registerOnProvideAssistDataListener((Application.OnProvideAssistDataListener) callback);
        }
        return true;
    }

    @Override
    public boolean remove(Object callback) {
        Application application = AppUtils.getRunningApplication();
        if (application == null) {
            return false;
        }
        if (callback instanceof Application.ActivityLifecycleCallbacks) {
            application.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) callback);
        } else if (callback instanceof ComponentCallbacks) {
            application.unregisterComponentCallbacks((ComponentCallbacks) callback);
        } else if (callback instanceof Application.OnProvideAssistDataListener) {
            application.unregisterOnProvideAssistDataListener((Application.OnProvideAssistDataListener) callback);
        }
        return true;
    }
}
