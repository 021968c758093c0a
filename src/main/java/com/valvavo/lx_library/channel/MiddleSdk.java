/*
 * Singleton layer between callers and the channel implementation taken from ChannelSdkProxy. The
 * six actions go through SdkCallFilter with mRealSdk as the target, with rules keyed by action
 * name. init, login and logoutAccount wrap the caller's callback so that AppConfig is updated on
 * success before the caller hears of it; a null caller callback is tolerated there. pay,
 * uploadRole and exitGame pass the caller's callback unchanged. Lifecycle calls go straight to
 * mRealSdk, and pause and resume also hide and show the float window.
 */
package com.valvavo.lx_library.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valvavo.lx_library.call.SdkCallFilter;
import com.valvavo.lx_library.call.rule.ExitFilterRule;
import com.valvavo.lx_library.call.rule.InitFilterRule;
import com.valvavo.lx_library.call.rule.LoginFilterRule;
import com.valvavo.lx_library.call.rule.LogoutAccountFilterRule;
import com.valvavo.lx_library.call.rule.PayFilterRule;
import com.valvavo.lx_library.call.rule.UploadRoleFilterRule;
import com.valvavo.lx_library.channel.listener.ChannelInitCallback;
import com.valvavo.lx_library.channel.listener.ChannelLoginCallback;
import com.valvavo.lx_library.channel.listener.ChannelPayCallback;
import com.valvavo.lx_library.channel.listener.ChannelUploadRoleCallback;
import com.valvavo.lx_library.channel.listener.ChooseCallback;
import com.valvavo.lx_library.channel.view.FloatWindowManager;
import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.model.Response.CommonLoginInfo;
import com.valvavo.lx_library.model.pay.PayInfo;
import com.valvavo.lx_library.model.role.RoleInfo;

public class MiddleSdk extends BaseSdk {

    /**
     * Fixed when this singleton is constructed; every call, filtered or not, reaches this
     * instance.
     */
    private final BaseSdk mRealSdk = ChannelSdkProxy.getInstance();

    /**
     * 使用拦截器工具类拦截 渠道 SDK 接口的调用：初始化、登录、支付、角色上报、切换账号、退出游戏
     */
    private final SdkCallFilter mCallFilter = new SdkCallFilter.Builder()
            .filterRule("init", InitFilterRule.class)
            .filterRule("login", LoginFilterRule.class)
            .filterRule("pay", PayFilterRule.class)
            .filterRule("uploadRole", UploadRoleFilterRule.class)
            .filterRule("logoutAccount", LogoutAccountFilterRule.class)
            .filterRule("exitGame", ExitFilterRule.class)
            .build();

    private MiddleSdk() {}

    public static MiddleSdk getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Exit changes no local state here; the outcome goes straight to the caller's callback.
     */
    @Override
    public void exitGame(Context context, final ChooseCallback callback) {
        mCallFilter.exitGame(context, mRealSdk, callback);
    }

    /**
     * On success AppConfig is marked initialized before the caller's onSuccess runs, so the caller
     * already sees that state. Failures are logged and then forwarded.
     */
    @Override
    public void init(Context context, final ChannelInitCallback callback) {
        mCallFilter.init(context, mRealSdk, new ChannelInitCallback() {
            @Override
            public void onFailure(String msg) {
                Logger.e("Init failed: %s", msg);
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onSuccess() {
                AppConfig.initSuccess(true);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public boolean isShowFloatWindow() {
        return mRealSdk.isShowFloatWindow();
    }

    /**
     * context must be an Activity because it is cast for the float window on success. extra must
     * be a CommonLoginInfo for AppConfig.
     */
    @Override
    public void login(final Context context, final ChannelLoginCallback callback) {
        mCallFilter.login(context, mRealSdk, new ChannelLoginCallback() {
            @Override
            public void onSuccess(Object extra) {
                // The float window is shown and the login config stored before the caller is
                // notified.
                FloatWindowManager.getInstance()
                        .show((Activity) context);
                AppConfig.loginPlayConfig((CommonLoginInfo) extra);
                if (callback != null) {
                    callback.onSuccess(extra);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * Only success clears the login state through AppConfig.logoutConfig. Cancel passes the
     * message through untouched.
     */
    @Override
    public void logoutAccount(Context context, final ChooseCallback callback) {
        mCallFilter.logoutAccount(context, mRealSdk, new ChooseCallback() {
            @Override
            public void onCancel(String msg) {
                if (callback != null) {
                    callback.onCancel(msg);
                }
            }

            @Override
            public void onSuccess(String msg) {
                AppConfig.logoutConfig();
                if (callback != null) {
                    callback.onSuccess(msg);
                }
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mRealSdk.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity) {
        mRealSdk.onCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        mRealSdk.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        mRealSdk.onNewIntent(intent);
    }

    /**
     * The float window is hidden after the real SDK has handled the pause.
     */
    @Override
    public void onPause(Activity activity) {
        mRealSdk.onPause(activity);
        FloatWindowManager.getInstance()
                .hide();
    }

    @Override
    public void onRestart(Activity activity) {
        mRealSdk.onRestart(activity);
    }

    /**
     * The float window is shown again on every resume, after the real SDK has handled it.
     */
    @Override
    public void onResume(Activity activity) {
        mRealSdk.onResume(activity);
        FloatWindowManager.getInstance()
                .show(activity);
    }

    @Override
    public void onStart(Activity activity) {
        mRealSdk.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        mRealSdk.onStop(activity);
    }

    /**
     * The filter's pay rule receives the caller's callback directly, without local bookkeeping.
     */
    @Override
    public void pay(Context context, PayInfo payInfo, final ChannelPayCallback callback) {
        mCallFilter.pay(context, mRealSdk, payInfo, callback);
    }

    @Override
    public void uploadRole(Context context, RoleInfo roleInfo, final ChannelUploadRoleCallback callback) {
        mCallFilter.uploadRole(context, mRealSdk, roleInfo, callback);
    }

    /**
     * The instance is created when Holder is first loaded, on the first getInstance call.
     */
    private static class Holder {
        private static final MiddleSdk INSTANCE = new MiddleSdk();
    }
}
