/*
 * Application-level helpers: reading this or another package's ApplicationInfo and icon through
 * the PackageManager, finding the running Application by reflection on the framework's
 * ActivityThread class, and replacing three callback-list fields on an Application with
 * AppCallbackArrayList objects.
 */
package com.valvavo.lx_library.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.valvavo.lx_library.config.AppCallbackArrayList;
import com.valvavo.lx_library.log.Logger;

import java.lang.reflect.Method;

public class AppUtils {

    /**
     * Unlike getAppInfo this catches nothing: when the lookup fails getAppInfo returns null and
     * the loadIcon call then throws NullPointerException.
     */
    public static Drawable getAppIcon(Context context) {
        return getAppInfo(context).loadIcon(context.getPackageManager());
    }

    public static ApplicationInfo getAppInfo(Context context) {
        return getAppInfo(context, context.getPackageName());
    }

    public static ApplicationInfo getAppInfo(Context context, String packageName) {
        try {
            // Flags of 0 ask for no extra package data; any failure, including an unknown package
            // name, is logged and turned into a null result.
            return context.getPackageManager().getPackageInfo(packageName, 0).applicationInfo;
        } catch (Exception e) {
            Logger.e(e);
        }

        return null;
    }

    public static Application getRunningApplication() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            // currentActivityThread is static, so it is invoked with a null receiver; the object
            // it returns is then the receiver for currentApplication.
            Object activityThread = currentActivityThread.invoke(null);

            Method currentApplication = activityThreadClass.getDeclaredMethod("currentApplication");
            return (Application) currentApplication.invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void setAppCallbacks(Application application) {
        // Each of the three fields gets its own new AppCallbackArrayList, so the lists are not
        // shared between component, activity-lifecycle and assist callbacks.
        WrapClazzUtil.setField(application, "mComponentCallbacks", new AppCallbackArrayList());
        WrapClazzUtil.setField(application, "mActivityLifecycleCallbacks", new AppCallbackArrayList());
        WrapClazzUtil.setField(application, "mAssistCallbacks", new AppCallbackArrayList());
    }
}
