/*
 * Extends the proxy with SDK setup. The loaded applications receive attachBaseContext before App
 * is initialised and before the log adapter is added. In onCreate it registers the App instance
 * for activity lifecycle callbacks, after the loaded applications' onCreate has run.
 */
package com.valvavo.lx_library.common;

import android.content.Context;
import android.util.Log;

import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.log.AndroidLogAdapter;
import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.log.PrettyFormatStrategy;
import com.valvavo.lx_library.utils.AppUtils;

public class LxApplication extends ApplicationProxy {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        App.init(this);
        // Debug builds log two method frames, thread info and messages from DEBUG up. Other builds
        // log no frames and no thread info, from INFO up.
        PrettyFormatStrategy prettyFormatStrategy = PrettyFormatStrategy.newBuilder()
                                                                        .methodCount(AppConfig.isDebug() ? 2 : 0)
                                                                        .showThreadInfo(AppConfig.isDebug())
                                                                        .level(
                                                                                AppConfig.isDebug() ? Log.DEBUG : Log.INFO)
                                                                        .build();
        Logger.addAdapter(new AndroidLogAdapter(prettyFormatStrategy));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The app callbacks are set only when the running application, as reported by AppUtils, is
        // not an LxApplication.
        if (!(AppUtils.getRunningApplication() instanceof LxApplication)) {
            AppUtils.setAppCallbacks(this);
        }
        registerActivityLifecycleCallbacks(App.getInstance());
    }
}
