/*
 * Defines the contract each channel integration implements: the account and payment actions init,
 * login, pay, uploadRole, exitGame and logoutAccount each take a callback for their outcome, and
 * Activity lifecycle events are forwarded through the on* hooks. Two members have defaults, so a
 * channel may skip them.
 */
package com.valvavo.lx_library.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valvavo.lx_library.channel.listener.CertificationCallback;
import com.valvavo.lx_library.channel.listener.ChannelInitCallback;
import com.valvavo.lx_library.channel.listener.ChannelLoginCallback;
import com.valvavo.lx_library.channel.listener.ChannelPayCallback;
import com.valvavo.lx_library.channel.listener.ChannelUploadRoleCallback;
import com.valvavo.lx_library.channel.listener.ChooseCallback;
import com.valvavo.lx_library.model.Response.LoginInfo;
import com.valvavo.lx_library.model.pay.PayInfo;
import com.valvavo.lx_library.model.role.RoleInfo;

public abstract class BaseSdk {
    /**
     * 此方法进行SDK渠道初始化
     */
    public abstract void init(Context context, ChannelInitCallback callback);

    public abstract void login(Context context, ChannelLoginCallback callback);

    public abstract void pay(Context context, PayInfo payInfo, ChannelPayCallback callback);

    public abstract void uploadRole(Context context, RoleInfo roleInfo, ChannelUploadRoleCallback callback);

    public abstract void exitGame(Context context, ChooseCallback callback);

    public abstract void logoutAccount(Context context, ChooseCallback callback);

    /**
     * The lifecycle hooks take the host Activity and must be implemented even when a channel does
     * nothing in them.
     */
    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);

    /**
     * Defaults to false; a channel overrides this to report that it shows a float window.
     */
    public boolean isShowFloatWindow() {
        return false;
    }

    /**
     * Does nothing by default, so the callback is never invoked unless a subclass overrides this,
     * as ChannelSdk does.
     */
    public void certification(Context context, LoginInfo loginInfo, CertificationCallback callback) {
    }
}
