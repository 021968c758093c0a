/*
 * Provides a ChannelSdk subclass that is built through its public no-argument constructor and
 * counts each construction. Init and login report success at once through getSdkCallbacks, and
 * login passes a fixed JSON with a user and a token. Certification is always cancelled. Payment,
 * role upload, exit, logout and every lifecycle call do nothing.
 */
package com.valvavo.lx_library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valvavo.lx_library.channel.ChannelSdk;
import com.valvavo.lx_library.model.Response.LoginInfo;
import com.valvavo.lx_library.model.pay.PayInfo;
import com.valvavo.lx_library.model.role.RoleInfo;

/**
 * A channel a game names that has no Holder.INSTANCE, only a constructor; it answers init, signs a
 * player in, and its real-name check is cancelled.
 */
public class ConstructedChannel extends ChannelSdk {

    /**
     * Counts constructor calls; it is static and is never reset, so the count covers every
     * instance built from this loaded class.
     */
    static int created;

    public ConstructedChannel() {
        created++;
    }

    @Override
    public void onInit(Context context) {
        getSdkCallbacks().initSuccess();
    }

    @Override
    public void onLogin(Context context) {
        getSdkCallbacks().loginSuccess("{\"user_uid\":\"u1\",\"token_uid\":\"t1\"}");
    }

    @Override
    public void onPay(Context context, PayInfo payInfo) {
    }

    @Override
    public void onUploadRole(Context context, RoleInfo roleInfo) {
    }

    @Override
    public void onExitGame(Context context) {
    }

    @Override
    public void onLogoutAccount(Context context) {
    }

    @Override
    public void onCertification(Context context, LoginInfo loginInfo) {
        // Cancelling here turns a forced real-name check into a cancelled login, which is what
        // ChannelChoiceTest awaits.
        getSdkCallbacks().certificationCancel();
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
