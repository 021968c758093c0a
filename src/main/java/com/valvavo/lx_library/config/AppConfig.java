/*
 * Holds the SDK's process-wide settings in static fields and reads its manifest meta-data
 * switches. sdkInitParams stores the app id, key and auto-login flag, initConfig stores the
 * server's changeSdk value once the init request succeeds, loginConfig and logoutConfig set and
 * clear the account uid and token, and loginPlayConfig stores the play id. Getters return whatever
 * was last stored, so uid stays 0 and token stays empty until a login is recorded. The meta-data
 * getters read App.getContext() on every call instead of caching the value.
 */
package com.valvavo.lx_library.config;

import android.content.Context;
import android.text.TextUtils;

import com.valvavo.lx_library.channel.MiddleSdk;
import com.valvavo.lx_library.common.App;
import com.valvavo.lx_library.model.InitParams;
import com.valvavo.lx_library.model.Response.CommonLoginInfo;
import com.valvavo.lx_library.model.Response.InitInfo;
import com.valvavo.lx_library.model.Response.LoginInfo;
import com.valvavo.lx_library.utils.MetaUtil;

public class AppConfig {

    private static String appId;
    private static String appKey;
    private static boolean logoutAccountAutoLogin;
    private static boolean initSuccess = false;
    private static int uid = 0;
    private static int playId = 0;
    private static String token = "";
    private static int changeSdk;
    private static boolean showFloatWindow = true;

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannelSdkClassName() {
        return MetaUtil.getApplicationValue(App.getContext(), Constance.CHANNEL_SDK_METADATA_NAME);
    }

    /**
     * The SDK server's address: the meta-data valvavo_sdk_server_url, else the platform's own.
     */
    public static String getServerUrl() {
        String url = MetaUtil.getApplicationValue(App.getContext(), Constance.SERVER_URL_NAME);
        return TextUtils.isEmpty(url) ? Constance.SERVER_URL : url;
    }

    public static int getPlayId() {
        return playId;
    }

    /**
     * Splits the comma-separated meta-data value, so "a.A,b.B" gives ["a.A", "b.B"]; the parts are
     * not trimmed. With no comma, or with a missing or empty value, it returns a one-element array
     * holding that value as it is, which may be null.
     */
    public static String[] getRefApplicationsClassName(Context context) {
        String className = MetaUtil.getApplicationValue(context, Constance.REF_APPLICATION_METADATA_NAME);
        if (!TextUtils.isEmpty(className) && className.contains(",")) {
            return className.split(",");
        }
        return new String[]{className};
    }

    public static String getToken() {
        return token;
    }

    public static int getUid() {
        return uid;
    }

    public static void initConfig(InitInfo initInfo) {
        changeSdk = initInfo.getChangeSdk();
    }

    public static void initSuccess(boolean initSuccess) {
        AppConfig.initSuccess = initSuccess;
    }

    @SuppressWarnings("all")
    public static boolean isDebug() {
        String debug = MetaUtil.getApplicationValue(App.getContext(), Constance.DEBUG_MODE_NAME);
        // The match ignores case, so "TRUE" turns debug on, while any other text or no value
        // leaves it off.
        return !TextUtils.isEmpty(debug) && "true".equalsIgnoreCase(debug);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean isLogoutAccountAutoLogin() {
        return logoutAccountAutoLogin;
    }

    public static boolean isShowFloatWindow() {
        // The float window shows only when both the channel SDK and the local flag allow it.
        return MiddleSdk.getInstance().isShowFloatWindow() && showFloatWindow;
    }

    public static void loginConfig(LoginInfo loginInfo) {
        uid = loginInfo.getUid();
        token = loginInfo.getToken();
    }

    public static void loginPlayConfig(CommonLoginInfo loginInfo) {
        playId = loginInfo.getGameUid();
    }

    /**
     * Puts uid and token back to the values they hold before any login; playId and the init state
     * are left unchanged.
     */
    public static void logoutConfig() {
        uid = 0;
        token = "";
    }

    public static void sdkInitParams(Context context, InitParams param) {
        appId = param.appId;
        appKey = param.appKey;
        logoutAccountAutoLogin = param.logoutAccountAutoLogin;
    }

    public interface Constance {

        long CALL_TIMEOUT = 10000;

        String CHANNEL_SDK_METADATA_NAME = "valvavo_sdk_channel_sdk";
        String DEBUG_MODE_NAME = "valvavo_sdk_debug_mode";
        String LOG_TAG = "LX_SDK";
        String REF_APPLICATION_METADATA_NAME = "valvavo_sdk_application";
        String SERVER_URL = "https://sdk-api.example";
        String SERVER_URL_NAME = "valvavo_sdk_server_url";
        String VERSION = "1.0.1";

    }

}
