/*
 * Hosts the SDK's dialogs. Each start reads the "type" extra, closes any dialog already shown and
 * builds the one requested. The dialog is kept in a field so that closeDialog can dismiss it
 * later. The static instance field lets OfficialSdk reach the live activity, and the show methods
 * go through it, so they need onCreate to have run first. A request that arrives while the
 * activity is at the front is handled by finishing this activity and starting a new one. Finishing
 * dismisses every open dialog first.
 */
package com.valvavo.lx_library.channel.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvavo.lx_library.channel.dialog.CertificationDialog;
import com.valvavo.lx_library.channel.dialog.ChooseDialog;
import com.valvavo.lx_library.channel.dialog.LoginDialog;
import com.valvavo.lx_library.channel.dialog.PayDialog;
import com.valvavo.lx_library.channel.dialog.UserCenterDialog;
import com.valvavo.lx_library.utils.ToastUtils;

public class LxActivity extends Activity {

    private Dialog loginDialog; // 登录弹框
    private Dialog certificationDialog; // 实名认证
    private Dialog webDialog; // 充值弹框
    private UserCenterDialog userCenterDialog; // 用户中心弹框
    private ChooseDialog chooseDialog; // 选择弹框
    /**
     * Set in onCreate and cleared in onDestroy. OfficialSdk checks it to reuse a live activity
     * instead of starting a new one.
     */
    public static LxActivity instance = null;
    /**
     * These are the values of the "type" extra, which OfficialSdk sends and ChooseDialog also
     * reads. Changing one means updating every sender and reader.
     */
    public static final int AUTO_LOGIN = 0; // 自动登录，分配游客账号
    public static final int START_LOGIN = 1; // 账号登录
    public static final int START_CERTIFICATION = 2; // 实名认证
    public static final int START_LOGOUT_ACCOUNT = 3; // 注销账号
    public static final int START_EXIT_GAME = 4; // 退出游戏
    public static final int START_PAY = 5; // 充值
    public static final int START_USER_CENTER = 6; // 用户中心

    /**
     * Only the user center dialog gets this listener, so dismissing that dialog finishes the
     * activity.
     */
    DialogInterface.OnDismissListener finishInstance = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {

            closeActivity();

        }
    };

    /**
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullscreen();
        // Set before the switch because each show method uses instance rather than this.
        instance = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "type" defaults to START_LOGIN. AUTO_LOGIN and unknown values fall to
            // default and show no dialog.
            switch (bundle.getInt("type", START_LOGIN)) {
                case START_LOGIN:
                    showLoginDialog(); // 登录框
                    break;
                case START_CERTIFICATION:
                    showCertificationDialog(bundle.getInt("isMust")); // 实名认证
                    break;
                case START_PAY:
                    showWebDialog(bundle); // 充值框
                    break;
                case START_LOGOUT_ACCOUNT:
                case START_EXIT_GAME:
                    showChooseDialog(bundle); // 选择框
                    break;
                case START_USER_CENTER:
                    showUserCenterDialog(bundle); // 用户中心
                    break;
                default:
                    break;
            }
        } else {
            // A start with no extras at all throws here and brings the activity down.
            throw new AssertionError();
        }

    }

    /**
     * A request that brings this activity back to the front gets no onCreate: this one closes and
     * a new one shows the request's dialog.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // closeActivity dismisses the dialogs and finishes this instance. The same intent is then
        // started again, so a new LxActivity runs onCreate with the new "type".
        closeActivity();
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The replacement started from onNewIntent may set instance before this one is destroyed.
        // The field is therefore cleared only when it still points to this activity.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * @Description 全面屏无边界处理
     */
    public void fullscreen() {
        // 设置系统UI可见性的标记
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航栏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN //全屏
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    /**
     * Each field is checked for null and for whether it is showing. This lets it run before any
     * dialog was created or after some were dismissed. The fields keep their dialog objects after
     * dismissal.
     */
    private void closeDialog() {

        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }

        if (certificationDialog != null && certificationDialog.isShowing()) {
            certificationDialog.dismiss();
        }

        if (webDialog != null && webDialog.isShowing()) {
            webDialog.dismiss();
        }

        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
        }

        if (userCenterDialog != null && userCenterDialog.isShowing()) {
            userCenterDialog.dismiss();
        }

    }

    /**
     * @param bundle Bundle
     */
    private void showChooseDialog(Bundle bundle) {

        // Closing first keeps only one dialog on screen, and the field then takes the new dialog
        // in place of the old one.
        instance.closeDialog();
        chooseDialog = new ChooseDialog(instance, bundle);
        chooseDialog.show();
    }

    /**
     * @param bundle Bundle
     */
    private void showUserCenterDialog(Bundle bundle) {

        instance.closeDialog();
        userCenterDialog = new UserCenterDialog(instance, bundle);
        // Unlike the other dialogs, this one can be cancelled by the user. Its dismissal finishes
        // the activity through finishInstance.
        userCenterDialog.setCancelable(true);
        userCenterDialog.setOnDismissListener(finishInstance);
        userCenterDialog.show();
    }

    /**
     * @param bundle Bundle
     */
    private void showWebDialog(Bundle bundle) {

        instance.closeDialog();
        webDialog = new PayDialog(instance, bundle);
        webDialog.show();
    }

    // 显示忘记密码对话框
    private final View.OnClickListener showForgetPwdClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The forgot-password click only shows a toast; no dialog is opened.
            ToastUtils.showToast(LxActivity.this, "展示忘记密码弹窗");
        }
    };

    /**
     * 登录游戏的弹框
     */
    private void showLoginDialog() {

        instance.closeDialog();
        loginDialog = new LoginDialog(instance).setOnclickListener(showForgetPwdClick);
        loginDialog.show();

    }

    /**
     * @param isMust 是否要弹出实名认证
     */
    public void showCertificationDialog(int isMust) {
        // OfficialSdk also calls this directly on a running activity. In that case the previous
        // dialog is closed and the form is rebuilt with the new isMust.
        instance.closeDialog();
        certificationDialog = new CertificationDialog(instance).showClose(isMust);
        certificationDialog.show();
    }


    /**
     * 关闭当前页面
     */
    public void closeActivity() {

        // Makes a second call after finish() has been requested do nothing. This covers, for
        // example, the user center dialog's dismiss listener calling back here.
        if (!isFinishing()) {
            closeDialog();
            finish();
        }

    }


}
