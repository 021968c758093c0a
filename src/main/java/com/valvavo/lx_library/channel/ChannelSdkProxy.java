/*
 * Picks one ChannelSdk when the singleton is first built and then routes all SDK calls through it.
 * The class name comes from AppConfig; if it is empty, OfficialSdk is used. Init, payment and role
 * upload ask the SDK server through CommonApiRequest first, and only hand off to a channel SDK
 * when the server reports success. Login goes the other way: the channel logs in first, then
 * real-name certification may run, and a server common login finishes the flow. The shared
 * mChannelSdk field can be replaced by init's server reply, so calls made before init succeeds use
 * the SDK found by reflection.
 */
package com.valvavo.lx_library.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valvavo.lx_library.channel.listener.CertificationCallback;
import com.valvavo.lx_library.channel.listener.ChannelInitCallback;
import com.valvavo.lx_library.channel.listener.ChannelLoginCallback;
import com.valvavo.lx_library.channel.listener.ChannelPayCallback;
import com.valvavo.lx_library.channel.listener.ChannelUploadRoleCallback;
import com.valvavo.lx_library.channel.listener.ChooseCallback;
import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.http.CommonApiRequest;
import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.model.Response.HttpRequestListenerHelper;
import com.valvavo.lx_library.model.Response.InitInfo;
import com.valvavo.lx_library.model.Response.LoginInfo;
import com.valvavo.lx_library.model.Response.OrderInfo;
import com.valvavo.lx_library.model.Response.RequestResult;
import com.valvavo.lx_library.model.pay.PayInfo;
import com.valvavo.lx_library.model.role.RoleInfo;
import com.valvavo.lx_library.utils.ClazzUtil;

import java.util.Objects;

public class ChannelSdkProxy extends BaseSdk {

    /**
     * Set by loadChannelSdk and replaced only in init's changeSdk branch. It stays null if
     * reflection yields nothing that implements ChannelSdk.
     */
    private ChannelSdk mChannelSdk;

    /**
     * Runs once, when Holder is initialised, so the reflective lookup happens only a single time
     * per process.
     */
    private ChannelSdkProxy() {
        loadChannelSdk();
    }
    /**
     * The JVM initialises Holder on the first getInstance call, which makes construction lazy and
     * thread-safe without locking.
     */
    private static class Holder {
        private static final ChannelSdkProxy INSTANCE = new ChannelSdkProxy();
    }

    public static ChannelSdkProxy getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * Tries the nested Holder singleton pattern first, then a plain constructor. It keeps the
     * result only if it implements ChannelSdk.
     */
    private void loadChannelSdk() {
        // 获取配置的渠道SDK类名。
        String clazzName = AppConfig.getChannelSdkClassName();

        // 如果获取不到，渠道使用为官方渠道，名称由 OfficialSdk 实现。
        if (TextUtils.isEmpty(clazzName)) {
            clazzName = OfficialSdk.class.getName();
        }

        Object channelSdk = null;
        // 反射渠道SDK的单例，单例为空时按失败处理。
        try {
            // Expects the same nested-Holder layout this class uses. For OfficialSdk, for example,
            // it loads OfficialSdk$Holder and reads its static INSTANCE.
            Class<?> clazz = Class.forName(clazzName + "$Holder");
            // requireNonNull turns a null INSTANCE into an exception, so a Holder that exists but
            // is empty still falls through to direct construction.
            channelSdk = Objects.requireNonNull(ClazzUtil.getStaticFieldObject(clazz, "INSTANCE"));
        } catch (Exception e) {
            // 反射获取失败，可能渠道SDK不是单例设计，直接反射创建对象。
            try {
                // If the class cannot be built either, the failure is only logged and channelSdk
                // stays null.
                channelSdk = ClazzUtil.newInstance(clazzName);
            } catch (Exception e1) {
                Logger.i("Channel SDK class load failed: class name is %s", clazzName);
            }
        }

        // 判断加载到的类是否实现 ChannelSdk 接口。
        if (channelSdk instanceof ChannelSdk) {
            mChannelSdk = (ChannelSdk) channelSdk;
        }
    }

    /**
     * Server init has to succeed before any channel init runs. Its reply decides which SDK is
     * initialised and used from then on.
     */
    @Override
    public void init(final Context context,final  ChannelInitCallback callback) {
      
        // 向服务器请求SDK的初始化信息。
        CommonApiRequest.getDefault().commonInit(context, new HttpRequestListenerHelper() {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                // 判断初始化返回是否需要更换渠道SDK。
                InitInfo data = (InitInfo) result.getData();
                // When changeSdk is 1, the field switches to OfficialSdk for every later call, not
                // just for this init. Any other value keeps the reflected SDK.
                if (data.getChangeSdk() == 1) {
                    mChannelSdk = OfficialSdk.getInstance();
                }
                // 渠道的初始化。
                mChannelSdk.init(context, callback);
            }

            @Override
            public void onError(String message) {
                // Server errors and failures both reach the caller as onFailure with the message
                // unchanged, and the channel SDK is not initialised.
                callback.onFailure(message);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * Channel login comes first. Its LoginInfo then decides whether certification runs, and every
     * path that continues ends in CommonLogin.
     */
    @Override
    public void login(final Context context, final ChannelLoginCallback callback) {
        // 渠道的登录功能。
        mChannelSdk.login(context, new ChannelLoginCallback() {
            @Override
            public void onSuccess(Object result) {
                // 检查渠道登录返回的数据类型。
                if (!(result instanceof LoginInfo)) {
                    Logger.e("mChannelSdk.onLogin: result type error");
                    callback.onFailure("Error Type");
                    return;
                }
                LoginInfo data = (LoginInfo) result;
                Logger.e("mChannelSdk.onLogin:" + data.getForceAge() + data.getChangeAge() + data.getAgeStatus());
                // 将渠道登录返回信息存入配置中。
                AppConfig.loginConfig(data);
                // When ageStatus is 1, certification is skipped and the flow goes straight to the
                // server common login. Any other value requests certification.
                if (data.getAgeStatus() == 1) {
                    // 实名认证判断。
                    CommonLogin(context, callback);
                } else {
                    // 判断实名认证是否使用官方渠道SDK。
                    ChannelSdk sdk = mChannelSdk;
                    // When changeAge is 1, OfficialSdk handles only this certification.
                    // mChannelSdk itself is left unchanged.
                    if (data.getChangeAge() == 1) {
                        sdk = OfficialSdk.getInstance();
                    }

                    // 请求实名认证。
                    sdk.certification(context, data, new CertificationCallback() {
                        @Override
                        public void onSuccess() {
                            CommonLogin(context, callback);
                        }

                        @Override
                        public void onCanceled() {
                            // A cancel ends a forced (forceAge 1) login as a cancel; otherwise
                            // the common login follows.
                            if (data.getForceAge() == 1) {
                                callback.onCancel();
                            } else {
                                CommonLogin(context, callback);
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            // With forceAge 1, a failed certification fails the whole login. With
                            // forceAge 0, the failure is ignored and the common login still runs.
                            if (data.getForceAge() == 1) {
                                // 强制实名认证，到此实名认证失败，登录也失败。
                                callback.onFailure("实名认证失败");
                            } else {
                                CommonLogin(context, callback);
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancel() {
                // The outer cancel and failure paths forward only when a callback was supplied.
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onFailure(String message) {
                if (callback != null) {
                    callback.onFailure(message);
                }
            }
        });


    }

    //公共登录
    private void CommonLogin(Context context, final ChannelLoginCallback callback) {
        CommonApiRequest.getDefault().commonLogin(context, new HttpRequestListenerHelper() {
            @Override
            public void onError(String message) {
                callback.onFailure(message);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }

            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                callback.onSuccess(result.getData());
            }
        });
    }

    /**
     * Forwards directly, with no server request.
     */
    @Override
    public void logoutAccount(final Context context, ChooseCallback callback) {
        // 退出登录，直接转换为渠道的退出方法。
        mChannelSdk.logoutAccount(context,callback);
    }

    @Override
    public void exitGame(Context context, ChooseCallback callback) {
        mChannelSdk.exitGame(context, callback);
    }

    /**
     * The server creates the order first. Its reply supplies the order number and picks the SDK
     * that collects payment.
     */
    @Override
    public void pay(final Context context, final PayInfo payInfo, final ChannelPayCallback callback) {
        // 请求SDK服务端下订单，获取本次请求的订单信息。
        CommonApiRequest.getDefault().pay(context, payInfo, new HttpRequestListenerHelper() {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                Logger.e("pay success-------" + result.toString(), result.getMessage());
                // The data is cast to OrderInfo without a type check, unlike the LoginInfo check
                // in login.
                OrderInfo data = (OrderInfo) result.getData();
                // 将用户的订单号存入支付信息对象中
                payInfo.setOrderNumber(data.getPayOrder());

                // 判断支付是否使用官方渠道方法。
                if (data.getChannelPay() == 0) {
                    OfficialSdk.getInstance().pay(context, payInfo, callback);
                } else {
                    // 使用当前渠道SDK支付。
                    mChannelSdk.pay(context, payInfo, callback);
                }
            }

            @Override
            public void onError(String message) {
                Logger.e("pay error-------" + message);
                if (callback != null) {
                    callback.onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                Logger.e("pay failure-------" + message);
                if (callback != null) {
                    callback.onFailure(message);
                }
            }
        });
    }

    /**
     * The server report comes first. A server error or failure means the channel SDK never
     * receives the role.
     */
    @Override
    public void uploadRole(final Context context, final RoleInfo roleInfo, final ChannelUploadRoleCallback callback) {
        // 上报角色信息到服务器，成功后再交给渠道上报。
        CommonApiRequest.getDefault().uploadRole(context, roleInfo, new HttpRequestListenerHelper() {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                mChannelSdk.uploadRole(context, roleInfo, callback);
            }




            @Override
            public void onError(String message) {

                callback.onFailure(message);
            }

            @Override
            public void onFailure(String message) {

                callback.onFailure(message);
            }
        });
    }


    /**
     * The answer depends on the SDK held at call time, so it can change after init swaps in
     * OfficialSdk.
     */
    @Override
    public boolean isShowFloatWindow() {
        // 转为渠道判断。
        return mChannelSdk.isShowFloatWindow();
    }

    /**
     * 以下Activity生命周期方法，到了这里都不用做处理，转为渠道实现即可。
     */

    @Override
    public void onCreate(Activity activity) {
        // Each lifecycle callback goes to whatever mChannelSdk holds at that moment. After init's
        // changeSdk switch, OfficialSdk receives them.
        mChannelSdk.onCreate(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mChannelSdk.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Unlike the other lifecycle calls here, this one carries only the Intent and no Activity.
        mChannelSdk.onNewIntent(intent);

    }

    @Override
    public void onRestart(Activity activity) {
        mChannelSdk.onRestart(activity);

    }

    @Override
    public void onStart(Activity activity) {
        mChannelSdk.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        mChannelSdk.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        mChannelSdk.onPause(activity);

    }

    @Override
    public void onStop(Activity activity) {
        mChannelSdk.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        mChannelSdk.onDestroy(activity);
    }

}
