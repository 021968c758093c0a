/*
 * Adapts a concrete channel to the BaseSdk contract by splitting each action into two steps. The
 * public method stores the caller's listener in the shared Callbacks, then calls an abstract on*
 * hook that the channel implements. The channel later reports outcomes through getSdkCallbacks(),
 * which delivers them to the stored listener. Login adds a step: a String result from the channel
 * is sent through CommonApiRequest.channelLogin before the caller hears success.
 */
package com.valvavo.lx_library.channel;

import android.content.Context;

import com.valvavo.lx_library.channel.listener.CertificationCallback;
import com.valvavo.lx_library.channel.listener.ChannelInitCallback;
import com.valvavo.lx_library.channel.listener.ChannelLoginCallback;
import com.valvavo.lx_library.channel.listener.ChannelPayCallback;
import com.valvavo.lx_library.channel.listener.ChannelUploadRoleCallback;
import com.valvavo.lx_library.channel.listener.ChooseCallback;
import com.valvavo.lx_library.http.CommonApiRequest;
import com.valvavo.lx_library.model.Response.HttpRequestListenerHelper;
import com.valvavo.lx_library.model.Response.LoginInfo;
import com.valvavo.lx_library.model.Response.RequestResult;
import com.valvavo.lx_library.model.pay.PayInfo;
import com.valvavo.lx_library.model.role.RoleInfo;

public abstract class ChannelSdk extends BaseSdk {

    /**
     * One Callbacks per instance, shared between the public methods that fill it and the channel
     * code that fires results into it.
     */
    protected Callbacks mSdkCallbacks = new Callbacks();

    public Callbacks getSdkCallbacks() {
        return mSdkCallbacks;
    }

    @Override
    public final void init(Context context, ChannelInitCallback callback) {
        // The listener is stored before onInit runs, so a channel that reports its result
        // synchronously inside onInit still reaches it.
        mSdkCallbacks.setInitCallback(callback);
        onInit(context);
    }

    @Override
    public final void login(Context context, ChannelLoginCallback loginCallback) {
        mSdkCallbacks.setLoginCallback(new ChannelLoginCallback() {
            @Override
            public void onSuccess(Object data) {
                // The channel's login payload decides the path. A String is passed to channelLogin
                // and its response is reported. A RequestResult is unwrapped with getData.
                // Anything else, including null, fails with "Error Type".
                if (data instanceof String) {
                    ChannelLogin(context, (String) data, loginCallback);
                } else if (data instanceof RequestResult) {
                    loginCallback.onSuccess(((RequestResult<?>) data).getData());
                } else {
                    loginCallback.onFailure("Error Type");
                }
            }

            @Override
            public void onCancel() {
                loginCallback.onCancel();
            }

            @Override
            public void onFailure(String statusMsg) {
                loginCallback.onFailure(statusMsg);
            }
        });
        onLogin(context);
    }

    /**
     * Maps the request outcome to the caller's listener: both onError and onFailure become
     * loginCallback.onFailure, so the caller cannot tell them apart.
     */
    private void ChannelLogin(Context context, String data, ChannelLoginCallback loginCallback) {
        CommonApiRequest.getDefault().channelLogin(context, data, new HttpRequestListenerHelper() {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                loginCallback.onSuccess(result.getData());
            }

            @Override
            public void onError(String errorMessage) {
                loginCallback.onFailure(errorMessage);
            }

            @Override
            public void onFailure(String statusMsg) {
                loginCallback.onFailure(statusMsg);
            }
        });
    }

    @Override
    public final void pay(Context context, PayInfo payInfo, ChannelPayCallback payCallback) {
        mSdkCallbacks.setPayCallback(payCallback);
        onPay(context, payInfo);
    }

    @Override
    public final void uploadRole(Context context, RoleInfo roleInfo, ChannelUploadRoleCallback callback) {
        mSdkCallbacks.setUploadRoleCallback(callback);
        onUploadRole(context, roleInfo);
    }

    /**
     * Unlike the other actions, exitGame and logoutAccount are not final, so a channel may
     * override the whole flow, not just the hook.
     */
    @Override
    public void exitGame(Context context, ChooseCallback callback) {
        mSdkCallbacks.setExitGameCallback(callback);
        onExitGame(context);
    }

    @Override
    public void logoutAccount(Context context, ChooseCallback callback) {
        mSdkCallbacks.setLogoutAccountCallback(callback);
        onLogoutAccount(context);
    }

    @Override
    public final void certification(Context context, LoginInfo loginInfo, CertificationCallback certificationCallback) {
        mSdkCallbacks.setCertificationCallback(certificationCallback);
        onCertification(context, loginInfo);
    }

    public abstract void onInit(Context context);

    public abstract void onLogin(Context context);

    public abstract void onPay(Context context, PayInfo payInfo);

    public abstract void onUploadRole(Context context, RoleInfo roleInfo);

    public abstract void onExitGame(Context context);

    public abstract void onLogoutAccount(Context context);

    public abstract void onCertification(Context context, LoginInfo loginInfo);
}
