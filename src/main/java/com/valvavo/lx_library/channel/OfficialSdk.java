/*
 * Runs the publisher's own login, certification, payment, logout and exit flows. Most of them
 * start LxActivity with a "type" extra, and that extra picks the dialog the activity shows.
 * Results go back through mSdkCallbacks, which the dialogs also read. Login and logout replace the
 * stored callback with a forwarding wrapper, so a wrapper must be stored before the dialog that
 * reads it is built. The lifecycle hooks are empty, and one shared instance serves the whole
 * process.
 */
package com.valvavo.lx_library.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valvavo.lx_library.account.AccountManager;
import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.channel.listener.ChannelLoginCallback;
import com.valvavo.lx_library.channel.listener.ChooseCallback;
import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.model.Response.LoginInfo;
import com.valvavo.lx_library.model.pay.PayInfo;
import com.valvavo.lx_library.model.role.RoleInfo;

/**
 * description: 发布渠道
 */
public class OfficialSdk extends ChannelSdk {

    private OfficialSdk() {

    }

    /**
     * Holder is loaded on the first getInstance call, so the instance is created lazily and only
     * once. The JVM's class-initialisation locking guarantees this.
     */
    private static class Holder {
        private final static OfficialSdk INSTANCE = new OfficialSdk();
    }

    public static OfficialSdk getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean isShowFloatWindow() {
        return true;
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onCertification(Context context, LoginInfo loginInfo) {

        // A live LxActivity that is not finishing is reused directly, so no second activity is
        // stacked. Otherwise a new one starts with the forced-age value passed as "isMust"; a
        // value of 0 leaves the close button visible.
        if (LxActivity.instance != null && !LxActivity.instance.isFinishing()) {
            LxActivity.instance.showCertificationDialog(loginInfo.getForceAge());
        } else {
            Intent intent = new Intent(context, LxActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", LxActivity.START_CERTIFICATION);
            bundle.putInt("isMust", loginInfo.getForceAge());
            intent.putExtras(bundle);
            // REORDER_TO_FRONT brings an existing LxActivity forward instead of creating a copy.
            // LxActivity.onNewIntent then finishes that activity and starts this intent again.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }


    }

    @Override
    public void onExitGame(Context context) {

        Intent intent = new Intent(context, LxActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", LxActivity.START_EXIT_GAME);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);

    }

    @Override
    public void onInit(Context context) {

        // Initialisation is synchronous: the account manager is set up and success is reported at
        // once, with no failure path.
        AccountManager.getInstance().init(context);
        mSdkCallbacks.initSuccess();

    }

    @Override
    public void onLogin(Context context) {

        Intent intent = new Intent(context, LxActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", LxActivity.START_LOGIN);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);

        // Keeps the callback registered by the game and stores a wrapper that forwards cancel,
        // failure and success to it unchanged. Each further call wraps whatever callback is stored
        // at that moment.
        final ChannelLoginCallback loginCallback = mSdkCallbacks.getLoginCallback();
        mSdkCallbacks.setLoginCallback(new ChannelLoginCallback() {
            @Override
            public void onCancel() {
                loginCallback.onCancel();
            }

            @Override
            public void onFailure(String message) {
                loginCallback.onFailure(message);
            }

            @Override
            public void onSuccess(Object result) {
                loginCallback.onSuccess(result);
            }
        });

    }

    @Override
    public void onLogoutAccount(Context context) {

        // ChooseDialog reads the logout callback when it is built. The wrapper is therefore stored
        // before the activity that builds the dialog is started.
        final ChooseCallback logoutCallback = mSdkCallbacks.getLogoutAccountCallback();
        mSdkCallbacks.setLogoutAccountCallback(new ChooseCallback() {
            @Override
            public void onCancel(String message) {
                logoutCallback.onCancel(message);
            }

            @Override
            public void onSuccess(String message) {
                logoutCallback.onSuccess(message);
                // After a confirmed logout the login screen opens again when the game asked for it.
                if (AppConfig.isLogoutAccountAutoLogin()) {
                    onLogin(context);
                }
            }
        });

        Intent intent = new Intent(context, LxActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", LxActivity.START_LOGOUT_ACCOUNT);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onPay(Context context, PayInfo payInfo) {

        Intent intent = new Intent(context, LxActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", LxActivity.START_PAY);
        // Payment opens a fixed pay page and passes only the order number from payInfo. No other
        // PayInfo field is forwarded.
        bundle.putString("url", "https://sdk-h5.vendor.example/pay/pay-spend");
        bundle.putString("pay_order_number", payInfo.getOrderNumber());
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onUploadRole(Context context, RoleInfo roleInfo) {
        // Role data is only logged, and success is reported at once without any upload.
        Logger.d(roleInfo.toString());
        mSdkCallbacks.getUploadRoleCallback().onSuccess();
    }

    @Override
    public void onDestroy(Activity activity) {

    }

}
