/*
 * Static facade that forwards game calls (init, login, pay, role upload, account logout, exit and
 * Activity lifecycle events) to MiddleSdk.getInstance(). For most of these it hands MiddleSdk
 * fixed channel callbacks that relay each outcome to Notifier.getInstance(). Result messages sent
 * to handler reach the game on the main thread: the message's what code picks one of the stored
 * static callbacks, and its obj must be the matching result type. init, pay and exitGame overwrite
 * their stored callback on each call, while login and logout results go to callbacks registered
 * beforehand with setLoginCallback and setLogoutAccountCallback. A successful exit result ends the
 * process.
 */
package com.valvavo.lx_library.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valvavo.lx_library.channel.MiddleSdk;
import com.valvavo.lx_library.channel.listener.ChannelInitCallback;
import com.valvavo.lx_library.channel.listener.ChannelLoginCallback;
import com.valvavo.lx_library.channel.listener.ChannelPayCallback;
import com.valvavo.lx_library.channel.listener.ChannelUploadRoleCallback;
import com.valvavo.lx_library.channel.listener.ChooseCallback;
import com.valvavo.lx_library.common.listener.AccountCallback;
import com.valvavo.lx_library.common.listener.ExitCallback;
import com.valvavo.lx_library.common.listener.InitCallback;
import com.valvavo.lx_library.common.listener.LogoutAccountCallback;
import com.valvavo.lx_library.common.listener.PayCallback;
import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.model.InitParams;
import com.valvavo.lx_library.model.Response.CommonLoginInfo;
import com.valvavo.lx_library.model.pay.PayInfo;
import com.valvavo.lx_library.model.result.ExitResult;
import com.valvavo.lx_library.model.result.InitResult;
import com.valvavo.lx_library.model.result.LoginResult;
import com.valvavo.lx_library.model.result.LogoutAccountResult;
import com.valvavo.lx_library.model.result.PayResult;
import com.valvavo.lx_library.model.role.RoleInfo;
import com.valvavo.lx_library.utils.Notifier;

public class LxSdk {

    /**
     * 结果码
     */
    public static class ResultCode {

        /**
         * Codes come in blocks of ten per operation: init 0s, login 10s, pay 20s, exit 30s, role
         * upload 40s, account logout 50s and certification 60s. Success is always the first value
         * of its block.
         */
        public static final int INIT_SUCCESS = 0;
        public static final int INIT_FAILURE = 1;

        public static final int LOGIN_SUCCESS = 10;
        public static final int LOGIN_FAILURE = 11;
        public static final int LOGIN_CANCEL = 12;

        public static final int PAY_SUCCESS = 20;
        public static final int PAY_FAILURE = 21;
        public static final int PAY_CANCEL = 22;

        public static final int UPLOAD_ROLE_SUCCESS = 40;
        public static final int UPLOAD_ROLE__FAILURE = 41;

        public static final int LOGOUT_ACCOUNT_SUCCESS = 50;
        public static final int LOGOUT_ACCOUNT_CANCEL = 51;

        /**
         * exitResult compares a result against EXIT_SUCCESS to decide whether to end the process;
         * any other code, including EXIT_CANCEL, leaves the app running.
         */
        public static final int EXIT_SUCCESS = 30;
        public static final int EXIT_CANCEL = 31;

        public static final int CERTIFICATION_SUCCESS = 60;
        public static final int CERTIFICATION_FAILURE = 61;
        public static final int CERTIFICATION_CANCEL = 62;
    }

    /**
     * Values of Message.what that handleMessage switches on; a message with any other value is
     * ignored.
     */
    public static final int HANDLER_INIT_RESULT = 1;
    public static final int HANDLER_LOGIN_RESULT = 2;
    public static final int HANDLER_PAY_RESULT = 3;
    public static final int HANDLER_EXIT_RESULT = 4;
    public static final int HANDLER_LOGOUT_ACCOUNT = 5;

    /**
     * Bound to the main looper, so handleMessage and every game callback it invokes run on the UI
     * thread, whichever thread sent the message. It is static and public, so one instance is
     * shared by the whole process.
     */
    public static Handler handler = new SdkHandler(Looper.getMainLooper());

    /**
     * Each field holds one game callback, and a later assignment replaces the earlier one. While a
     * field is null, the matching result is still logged by the handler but is not delivered.
     */
    private static InitCallback sInitCallback;
    private static ExitCallback sExitCallback;
    private static AccountCallback sAccountCallback;
    private static PayCallback sPayCallback;
    private static LogoutAccountCallback sLogoutAccountCallback;

    private final static ChannelInitCallback cInitCallback = new ChannelInitCallback() {

        @Override
        public void onFailure(String error) {
            // The channel's error string is not passed on here, so Notifier only learns that init
            // failed, not why.
            Notifier.getInstance().initFailure();
        }

        @Override
        public void onSuccess() {
            Notifier.getInstance().initSuccess();
        }
    };

    private final static ChannelLoginCallback cLoginCallback = new ChannelLoginCallback() {
        @Override
        public void onCancel() {
            Notifier.getInstance().loginCancel();
        }

        @Override
        public void onFailure(String error) {
            Notifier.getInstance().loginFailure(error);
        }

        @Override
        public void onSuccess(Object object) {
            // The channel's success object is cast to CommonLoginInfo, so a channel that passes
            // any other type throws ClassCastException here.
            Notifier.getInstance().loginSuccess((CommonLoginInfo) object);
        }
    };

    private final static ChannelPayCallback cPayCallback = new ChannelPayCallback() {
        @Override
        public void onCancel() {
            Notifier.getInstance().payCancel();
        }

        @Override
        public void onFailure(String error) {
            Notifier.getInstance().payFailure(error);
        }

        @Override
        public void onSuccess(Object object) {
            // The pay success object is cast to String; any other type throws ClassCastException
            // here.
            Notifier.getInstance().paySuccess((String) object);
        }
    };

    private final static ChooseCallback cLogoutAccountCallback = new ChooseCallback() {
        @Override
        public void onSuccess(String result) {
            // Both branches pass the channel's result string through unchanged, for success and
            // for cancel alike.
            Notifier.getInstance().logoutAccountSuccess(result);
        }

        @Override
        public void onCancel(String result) {
            Notifier.getInstance().logoutAccountCancel(result);
        }
    };

    private final static ChooseCallback cExitGameCallback = new ChooseCallback() {
        @Override
        public void onSuccess(String result) {
            Notifier.getInstance().exitSuccess(result);
        }

        @Override
        public void onCancel(String result) {
            Notifier.getInstance().exitCancel(result);
        }
    };

    /**
     * 退出游戏
     */
    public static void exitGame(Activity activity, ExitCallback callback) {
        // The callback is stored before the channel call, so a result that arrives during or after
        // that call finds it in place.
        sExitCallback = callback;
        MiddleSdk.getInstance().exitGame(activity, cExitGameCallback);
    }

    /**
     * Unwraps result messages and hands them to the stored static callbacks. The class is nested
     * and static, so it holds no reference to an LxSdk instance.
     */
    private static class SdkHandler extends Handler {

        public SdkHandler(Looper mainLooper) {
            super(mainLooper);
        }

        /**
         * 初始化结果
         *
         * @param initResult
         */
        private void initResult(InitResult initResult) {
            // Every result is logged at error level, even when no game callback is registered to
            // receive it.
            Logger.e("initResult+" + initResult);
            if (sInitCallback != null) {
                sInitCallback.onInitResult(initResult);
            }
        }

        /**
         * 登录结果
         *
         * @param result
         */
        private void loginResult(LoginResult result) {
            Logger.e("loginResult+" + result);
            if (sAccountCallback != null) {
                sAccountCallback.onLoginResult(result);
            }
        }

        /**
         * 支付结果
         *
         * @param payResult
         */
        private void payResult(PayResult payResult) {
            Logger.e("payResult+" + payResult);
            if (sPayCallback != null) {
                sPayCallback.onPayResult(payResult);
            }
        }

        private void logoutAccountResult(LogoutAccountResult result) {
            Logger.e("logoutAccountResult+" + result);
            if (sLogoutAccountCallback != null) {
                sLogoutAccountCallback.onLogoutResult(result);
            }
        }

        /**
         * 退出游戏结果回调
         *
         * @param exitResult
         */
        private void exitResult(ExitResult exitResult) {
            // The game callback runs before System.exit(0). It therefore sees the exit result, but
            // any work it posts to run later never runs once the process has exited.
            Logger.e("ExitResult+" + exitResult);
            if (sExitCallback != null) {
                sExitCallback.onExitResult(exitResult);
            }
            /** 退出游戏 exit game */
            if (exitResult.getResultCode() == ResultCode.EXIT_SUCCESS)
                System.exit(0);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each case checks obj with instanceof, which is false for null. A message with a
            // missing or wrong-typed payload is therefore dropped silently, and the private result
            // methods never receive null.
            switch (msg.what) {

                case HANDLER_INIT_RESULT:
                    if (msg.obj instanceof InitResult) {
                        initResult((InitResult) msg.obj);
                    }
                    break;

                case HANDLER_LOGIN_RESULT:
                    if (msg.obj instanceof LoginResult) {
                        loginResult((LoginResult) msg.obj);
                    }
                    break;

                case HANDLER_PAY_RESULT:
                    if (msg.obj instanceof PayResult) {
                        payResult((PayResult) msg.obj);
                    }
                    break;

                case HANDLER_LOGOUT_ACCOUNT:
                    if (msg.obj instanceof LogoutAccountResult) {
                        logoutAccountResult((LogoutAccountResult) msg.obj);
                    }
                    break;

                case HANDLER_EXIT_RESULT:
                    if (msg.obj instanceof ExitResult) {
                        exitResult((ExitResult) msg.obj);
                    }
                    break;

                default:
                    break;
            }

            // The base Handler.handleMessage does nothing, so this call does not change how
            // messages are dispatched.
            super.handleMessage(msg);
        }
    }

    /**
     * 初始化方法
     *
     * @param context    上下文
     * @param initParams 初始化参数
     */
    public static void init(Context context, InitParams initParams, InitCallback callback) {
        sInitCallback = callback;

        // AppConfig receives the params before MiddleSdk.init runs.
        AppConfig.sdkInitParams(context, initParams);

        MiddleSdk.getInstance().init(context, cInitCallback);
    }

    /**
     * 登录
     *
     * @param activity Activity
     */
    public static void login(Activity activity) {
        // No game callback is passed here. The login result goes to whatever setLoginCallback
        // registered, and it is not delivered if that was never called.
        MiddleSdk.getInstance().login(activity, cLoginCallback);
    }

    public static void logoutAccount(Activity activity) {
        // The logout result reaches the game only through the callback set by
        // setLogoutAccountCallback.
        MiddleSdk.getInstance().logoutAccount(activity, cLogoutAccountCallback);
    }

    /**
     * 支付
     *
     * @param activity Activity
     */
    public static void pay(Activity activity, PayInfo payInfo, PayCallback callback) {
        // Each pay call replaces the previous PayCallback, so with two payments in flight both
        // results go to the newer callback.
        sPayCallback = callback;
        MiddleSdk.getInstance().pay(activity, payInfo, cPayCallback);
    }

    /**
     * 上传角色信息
     *
     * @param activity Activity
     */
    public static void uploadRole(Activity activity, RoleInfo roleInfo, ChannelUploadRoleCallback callback) {
        // Role upload does not pass through Notifier or the handler. The game's callback goes
        // straight to the channel, so its thread is whichever one MiddleSdk calls it on.
        MiddleSdk.getInstance().uploadRole(activity, roleInfo, callback);
    }


    /*------------------------------------------回调接口入口------------------------------------------*/

    public static void setLoginCallback(AccountCallback callback) {
        // Must be set before the login result arrives, or that result is only logged.
        sAccountCallback = callback;
    }

    public static void setLogoutAccountCallback(LogoutAccountCallback callback) {
        sLogoutAccountCallback = callback;
    }


    /*------------------------------------------生命周期------------------------------------------*/

    /**
     * onCreate
     *
     * @param activity Activity
     */
    public static void onCreate(Activity activity) {
        Logger.d("onCreate");
        // Each lifecycle method only logs and passes the call on. MiddleSdk sees an event only if
        // the host Activity calls the matching method here.
        MiddleSdk.getInstance().onCreate(activity);
    }


    /**
     * stop
     *
     * @param activity Activity
     */
    public static void onStop(Activity activity) {
        Logger.d("onStop");
        MiddleSdk.getInstance().onStop(activity);

    }

    /**
     * pause
     *
     * @param activity Activity
     */
    public static void onPause(Activity activity) {
        Logger.d("onPause");
        MiddleSdk.getInstance().onPause(activity);
    }


    /**
     * restart
     *
     * @param activity Activity
     */
    public static void onRestart(Activity activity) {
        Logger.d("onRestart");
        MiddleSdk.getInstance().onRestart(activity);

    }

    /**
     * destroy
     *
     * @param activity Activity
     */
    public static void onDestroy(Activity activity) {
        Logger.d("onDestroy");
        MiddleSdk.getInstance().onDestroy(activity);
    }


    /**
     * resume
     *
     * @param activity Activity
     */
    public static void onResume(Activity activity) {
        Logger.d("onResume");
        MiddleSdk.getInstance().onResume(activity);
    }

    /**
     * start
     *
     * @param activity Activity
     */
    public static void onStart(Activity activity) {
        Logger.d("onStart");
        MiddleSdk.getInstance().onStart(activity);
    }

    /**
     * onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.d("onActivityResult");
        // The Activity and both codes are passed through untouched, so the channel can match its
        // own request codes.
        MiddleSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onNewIntent(Intent intent) {
        Logger.d("onNewIntent");
        // Unlike the other lifecycle forwarders, this one passes no Activity, only the new Intent.
        MiddleSdk.getInstance().onNewIntent(intent);
    }

}
