/*
 * Builds result objects for the SDK's init, login, logout, pay and exit flows and posts each one,
 * so results reach the receiver asynchronously on the handler's thread rather than inside the
 * caller. Each flow has a method that posts a given result, outcome methods that fill in a code
 * and a message, and no-argument overloads that take their default message from
 * WrapStringUtil.getString with a fixed key. Each message's what value names the flow, so a
 * receiver must switch on what before casting obj to the matching result type.
 */
package com.valvavo.lx_library.utils;

import android.os.Message;

import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.common.LxSdk.ResultCode;
import com.valvavo.lx_library.model.Response.CommonLoginInfo;
import com.valvavo.lx_library.model.result.ExitResult;
import com.valvavo.lx_library.model.result.InitResult;
import com.valvavo.lx_library.model.result.LoginResult;
import com.valvavo.lx_library.model.result.LogoutAccountResult;
import com.valvavo.lx_library.model.result.PayResult;

/**
 * Lazily created singleton. Holder class initialisation gives one instance without locking.
 * Results go out as LxSdk.handler messages, with LxSdk.ResultCode codes.
 */
public class Notifier {

    public static Notifier getInstance() {
        return Holder.INSTANCE;
    }

    private Notifier() {
    }

    private static class Holder {
        private final static Notifier INSTANCE = new Notifier();
    }

    public void exitCancel() {
        // The no-argument outcome overloads in this class differ from their String versions only
        // in the fixed key passed to WrapStringUtil.getString.
        exitCancel(WrapStringUtil.getString("valvavo_msg_exit_cancel"));
    }

    public void exitCancel(String msg) {
        ExitResult exitResult = new ExitResult();
        exitResult.setResultCode(ResultCode.EXIT_CANCEL);
        exitResult.setMsg(msg);
        exitResult(exitResult);
    }

    public void exitResult(ExitResult exitResult) {
        // Every exit outcome is posted from here with what set to HANDLER_EXIT_RESULT; a caller
        // can also post a fully built ExitResult directly.
        sendMessage(LxSdk.HANDLER_EXIT_RESULT, exitResult);
    }

    public void exitSuccess() {
        exitSuccess(WrapStringUtil.getString("valvavo_msg_exit_success"));
    }

    public void exitSuccess(String msg) {
        ExitResult exitResult = new ExitResult();
        exitResult.setResultCode(ResultCode.EXIT_SUCCESS);
        exitResult.setMsg(msg);
        exitResult(exitResult);
    }

    public void initFailure() {
        initFailure(WrapStringUtil.getString("valvavo_msg_init_failure"));
    }

    public void initFailure(String msg) {
        InitResult initResult = new InitResult();
        initResult.setResultCode(ResultCode.INIT_FAILURE);
        initResult.setMsg(msg);
        initResult(initResult);
    }

    public void initResult(InitResult initResult) {
        // Every init outcome is posted from here with what set to HANDLER_INIT_RESULT.
        sendMessage(LxSdk.HANDLER_INIT_RESULT, initResult);
    }

    public void initSuccess() {
        initSuccess(WrapStringUtil.getString("valvavo_msg_init_success"));
    }

    public void initSuccess(String msg) {
        InitResult initResult = new InitResult();
        initResult.setResultCode(ResultCode.INIT_SUCCESS);
        initResult.setMsg(msg);
        initResult(initResult);
    }

    public void loginCancel() {
        loginCancel(WrapStringUtil.getString("valvavo_msg_login_cancel"));
    }

    public void loginCancel(String msg) {
        LoginResult loginResult = new LoginResult();
        loginResult.setResultCode(ResultCode.LOGIN_CANCEL);
        loginResult.setMsg(msg);
        loginResult(loginResult);
    }

    public void loginFailure() {
        loginFailure(WrapStringUtil.getString("valvavo_msg_login_failure"));
    }

    public void loginFailure(String msg) {
        LoginResult loginResult = new LoginResult();
        loginResult.setResultCode(ResultCode.LOGIN_FAILURE);
        loginResult.setMsg(msg);
        loginResult(loginResult);
    }

    public void loginResult(LoginResult loginResult) {
        // Every login outcome is posted from here with what set to HANDLER_LOGIN_RESULT, including
        // loginSuccess.
        sendMessage(LxSdk.HANDLER_LOGIN_RESULT, loginResult);
    }

    /**
     * Unlike the other outcome methods this sets the token and uid from the reply instead of a
     * message, so msg keeps whatever LoginResult starts with; commonLoginInfo must be non-null.
     */
    public void loginSuccess(CommonLoginInfo commonLoginInfo) {
        LoginResult loginResult = new LoginResult();
        loginResult.setResultCode(ResultCode.LOGIN_SUCCESS);
        loginResult.setToken(commonLoginInfo.getGameToken());
        loginResult.setUid(commonLoginInfo.getGameUid());
        loginResult(loginResult);
    }

    public void logoutAccountCancel() {
        logoutAccountCancel(WrapStringUtil.getString("valvavo_msg_logout_cancel"));
    }

    public void logoutAccountCancel(String msg) {
        LogoutAccountResult logoutAccountResult = new LogoutAccountResult();
        logoutAccountResult.setResultCode(ResultCode.LOGOUT_ACCOUNT_CANCEL);
        logoutAccountResult.setMsg(msg);
        logoutAccountResult(logoutAccountResult);
    }

    public void logoutAccountResult(LogoutAccountResult logoutAccountResult) {
        // The what value here is HANDLER_LOGOUT_ACCOUNT, not a name ending in _RESULT, so
        // receivers must match that constant for logout results.
        sendMessage(LxSdk.HANDLER_LOGOUT_ACCOUNT, logoutAccountResult);
    }

    public void logoutAccountSuccess() {
        logoutAccountSuccess(WrapStringUtil.getString("valvavo_msg_logout_success"));
    }

    public void logoutAccountSuccess(String msg) {
        LogoutAccountResult logoutAccountResult = new LogoutAccountResult();
        logoutAccountResult.setResultCode(ResultCode.LOGOUT_ACCOUNT_SUCCESS);
        logoutAccountResult.setMsg(msg);
        logoutAccountResult(logoutAccountResult);
    }

    public void payCancel() {
        payCancel(WrapStringUtil.getString("valvavo_msg_pay_cancel"));
    }

    public void payCancel(String msg) {
        PayResult payResult = new PayResult();
        payResult.setResultCode(ResultCode.PAY_CANCEL);
        payResult.setMsg(msg);
        payResult(payResult);
    }

    public void payFailure() {
        payFailure(WrapStringUtil.getString("valvavo_msg_pay_failure"));
    }

    public void payFailure(String msg) {
        PayResult payResult = new PayResult();
        payResult.setResultCode(ResultCode.PAY_FAILURE);
        payResult.setMsg(msg);
        payResult(payResult);
    }

    public void payResult(PayResult payResult) {
        // Every pay outcome is posted from here with what set to HANDLER_PAY_RESULT.
        sendMessage(LxSdk.HANDLER_PAY_RESULT, payResult);
    }

    public void paySuccess() {
        paySuccess(WrapStringUtil.getString("valvavo_msg_pay_success"));
    }

    public void paySuccess(String msg) {
        PayResult payResult = new PayResult();
        payResult.setResultCode(ResultCode.PAY_SUCCESS);
        payResult.setMsg(msg);
        payResult(payResult);
    }

    /**
     * obtainMessage takes a pooled Message already targeted at LxSdk.handler and sendToTarget
     * queues it, so this returns before the handler runs; LxSdk.handler must be non-null before
     * any Notifier call, or every notification throws here.
     */
    public void sendMessage(int what, Object obj) {
        Message message = LxSdk.handler.obtainMessage(what, obj);
        message.sendToTarget();
    }
}
