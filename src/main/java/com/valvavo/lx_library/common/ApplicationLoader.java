/*
 * Loads extra Application subclasses by class name through reflection and forwards each lifecycle
 * callback, by method name, to all of them in the order they were loaded. Class names that are
 * already loaded are skipped. Each dispatch is guarded by a per-method flag in mExecutedMethodMap,
 * so a nested call for the same method name returns without doing anything. All state is in one
 * process-wide instance reached through getInstance().
 */
package com.valvavo.lx_library.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.utils.ClazzUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationLoader {

    private final List<Application> mApplications;
    private final Map<String, Boolean> mExecutedMethodMap;

    private ApplicationLoader() {
        mApplications = new ArrayList<>();
        mExecutedMethodMap = new HashMap<>();
    }

    private boolean contains(String clzName) {
        for (Application app : mApplications) {
            if (app.getClass().getName().equals(clzName)) {
                return true;
            }
        }
        return false;
    }

    public static ApplicationLoader getInstance() {
        return Holder.INSTANCE;
    }

    private void invoke(String methodName) {
        // A method with no arguments: parameter types are passed as null and no arguments are
        // given.
        invoke(methodName, null);
    }

    private void invoke(String methodName, Class<?>[] parameterTypes, Object... args) {
        // A call made while the same method is still being dispatched (a loaded application
        // calling back into this loader) is skipped; the flag is cleared once the dispatch ends.
        Boolean executed = mExecutedMethodMap.get(methodName);
        if (executed != null && executed) {
            return;
        }

        mExecutedMethodMap.put(methodName, true);
        // The try wraps the whole loop, so an exception from one application skips the rest for
        // this dispatch. The flag below is still cleared, so later dispatches run again.
        try {
            for (Application app : mApplications) {
                Logger.d("Invoke: %s.%s()", app.getClass().getName(), methodName);
                ClazzUtil.invoke(app, methodName, parameterTypes, args);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        mExecutedMethodMap.put(methodName, false);
    }

    public void addApplication(String clazzName) {
        if (TextUtils.isEmpty(clazzName)) {
            Logger.d("Loaded application failed: class name is empty/null");
            return;
        }

        // Duplicates are checked by the runtime class name of each loaded instance.
        if (contains(clazzName)) {
            return;
        }

        try {
            Application app = (Application) ClazzUtil.newInstance(clazzName);
            // A null instance is skipped without a log line. Any exception is only logged, and
            // loading goes on with the next name.
            if (app != null) {
                mApplications.add(app);
                Logger.d("Loaded %s success", clazzName);
            }
        } catch (Exception e) {
            Logger.e("Loaded %s fail", clazzName);
        }
    }

    public void addApplications(String[] clazzNames) {
        for (String clazzName : clazzNames) {
            addApplication(clazzName);
        }
    }

    public void attachBaseContext(Context base) {
        invoke("attachBaseContext", new Class[]{Context.class}, base);
    }

    /**
     * Returns the internal list itself. Anything the caller adds or removes changes which
     * applications later dispatches reach.
     */
    public List<Application> getApplications() {
        return mApplications;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        invoke("onConfigurationChanged", new Class[]{Configuration.class}, newConfig);
    }

    public void onCreate() {
        invoke("onCreate");
    }

    public void onLowMemory() {
        invoke("onLowMemory");
    }

    public void onTerminate() {
        invoke("onTerminate");
    }

    public void onTrimMemory(int level) {
        invoke("onTrimMemory", new Class[]{int.class}, level);
    }

    private static class Holder {
        private static final ApplicationLoader INSTANCE = new ApplicationLoader();
    }
}
