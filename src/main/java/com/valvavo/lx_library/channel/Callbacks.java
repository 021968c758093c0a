/*
 * Holds one listener per SDK operation and turns result codes into calls on the matching listener.
 * A channel stores its listeners through the setters before starting an action. It then reports
 * the outcome through the named helpers such as loginSuccess or payCancel, which all funnel into
 * result(code, info). Each setter replaces the previous listener, so only the latest caller of an
 * operation is notified. A code whose listener is null is dropped without any signal.
 */
package com.valvavo.lx_library.channel;

import com.valvavo.lx_library.channel.listener.CertificationCallback;
import com.valvavo.lx_library.channel.listener.ChannelInitCallback;
import com.valvavo.lx_library.channel.listener.ChannelLoginCallback;
import com.valvavo.lx_library.channel.listener.ChannelPayCallback;
import com.valvavo.lx_library.channel.listener.ChannelUploadRoleCallback;
import com.valvavo.lx_library.channel.listener.ChooseCallback;
import com.valvavo.lx_library.common.LxSdk.ResultCode;

public class Callbacks {

    /**
     * Each field is null until its setter runs; result checks for null before every dispatch, so
     * an unset listener just loses the event.
     */
    private ChannelLoginCallback mChannelLoginCallback;
    private ChannelPayCallback mChannelPayCallback;
    private ChooseCallback mExitGameCallback;
    private ChannelInitCallback mChannelInitCallback;
    private ChannelUploadRoleCallback mChannelUploadRoleCallback;
    private ChooseCallback mChannelLogoutAccountCallback;
    private CertificationCallback mCertificationCallback;

    /**
     * Getters return the stored listener directly, possibly null; ChannelSdk's login stores a
     * wrapper, so getLoginCallback then returns that wrapper rather than the caller's listener.
     */
    public ChooseCallback getExitGameCallback() {
        return mExitGameCallback;
    }

    public void setExitGameCallback(ChooseCallback mExitGameCallback) {
        this.mExitGameCallback = mExitGameCallback;
    }

    public ChooseCallback getLogoutAccountCallback() {
        return mChannelLogoutAccountCallback;
    }

    public void setLogoutAccountCallback(ChooseCallback logoutAccountCallback) {
        mChannelLogoutAccountCallback = logoutAccountCallback;
    }

    public CertificationCallback getCertificationCallback() {
        return mCertificationCallback;
    }

    public void setCertificationCallback(CertificationCallback certificationCallback) {
        mCertificationCallback = certificationCallback;
    }

    public ChannelLoginCallback getLoginCallback() {
        return mChannelLoginCallback;
    }

    public void setLoginCallback(ChannelLoginCallback channelLoginCallback) {
        mChannelLoginCallback = channelLoginCallback;
    }

    public ChannelPayCallback getPayCallback() {
        return mChannelPayCallback;
    }

    public void setPayCallback(ChannelPayCallback channelPayCallback) {
        mChannelPayCallback = channelPayCallback;
    }

    public ChannelInitCallback getInitCallback() {
        return mChannelInitCallback;
    }

    public void setInitCallback(ChannelInitCallback channelInitCallback) {
        mChannelInitCallback = channelInitCallback;
    }

    public ChannelUploadRoleCallback getUploadRoleCallback() {
        return mChannelUploadRoleCallback;
    }

    public void setUploadRoleCallback(ChannelUploadRoleCallback uploadRoleCallback) {
        mChannelUploadRoleCallback = uploadRoleCallback;
    }

    /**
     * The helpers below only pick a ResultCode and pass the payload along; any shaping of the
     * payload happens in result.
     */
    public void initSuccess() {
        result(ResultCode.INIT_SUCCESS);
    }

    /**
     * The error reaches onFailure through String.valueOf, so a null error arrives as the text
     * "null".
     */
    public void initFailure(String error) {
        result(ResultCode.INIT_FAILURE, error);
    }

    public void loginSuccess(Object data) {
        result(ResultCode.LOGIN_SUCCESS, data);
    }

    public void loginFailure(Object data) {
        result(ResultCode.LOGIN_FAILURE, data);
    }

    /**
     * Cancel codes carry no payload, so these go through result(code), which passes null as info.
     */
    public void loginCancel() {
        result(ResultCode.LOGIN_CANCEL);
    }

    public void paySuccess(Object data) {
        result(ResultCode.PAY_SUCCESS, data);
    }

    public void payFailure(Object data) {
        result(ResultCode.PAY_FAILURE, data);
    }

    public void payCancel() {
        result(ResultCode.PAY_CANCEL);
    }

    public void uploadRoleSuccess() {
        result(ResultCode.UPLOAD_ROLE_SUCCESS);
    }

    /**
     * msg is cast, not converted, in result, so it reaches onFailure unchanged, null included.
     */
    public void uploadRoleFailure(String msg) {
        result(ResultCode.UPLOAD_ROLE__FAILURE, msg);
    }

    /**
     * data must be a String or null, since case LOGOUT_ACCOUNT_SUCCESS casts it.
     */
    public void logoutAccountSuccess(Object data) {
        result(ResultCode.LOGOUT_ACCOUNT_SUCCESS, data);
    }

    /**
     * A logout failure is reported under LOGOUT_ACCOUNT_CANCEL, so the listener's onCancel
     * receives msg; result has no separate logout failure branch.
     */
    public void logoutAccountFailure(String msg) {
        result(ResultCode.LOGOUT_ACCOUNT_CANCEL, msg);
    }

    public void certificationSuccess() {
        result(ResultCode.CERTIFICATION_SUCCESS);
    }

    public void certificationFailure(Object data) {
        result(ResultCode.CERTIFICATION_FAILURE, data);
    }

    public void certificationCancel() {
        result(ResultCode.CERTIFICATION_CANCEL);
    }

    /**
     * Shorthand for codes with no payload; info is null, which the String.valueOf branches would
     * turn into "null".
     */
    public void result(int code) {
        result(code, null);
    }

    /**
     * Routes a code to exactly one listener method. Success payloads for login and pay go through
     * as the raw Object, while failure payloads are converted with String.valueOf. The exit,
     * upload-role and logout branches cast info to String, so a non-String payload there throws
     * ClassCastException. The switch has no default, so a code matching no case is ignored.
     */
    public void result(int code, Object info) {
        switch (code) {
            case ResultCode.INIT_SUCCESS:
                if (mChannelInitCallback != null) {
                    mChannelInitCallback.onSuccess();
                }
                break;
            case ResultCode.INIT_FAILURE:
                if (mChannelInitCallback != null) {
                    mChannelInitCallback.onFailure(String.valueOf(info));
                }
                break;
            case ResultCode.LOGIN_SUCCESS:
                if (mChannelLoginCallback != null) {
                    mChannelLoginCallback.onSuccess(info);
                }
                break;
            // For example, loginFailure with the Integer 404 reaches onFailure as the string
            // "404".
            case ResultCode.LOGIN_FAILURE:
                if (mChannelLoginCallback != null) {
                    mChannelLoginCallback.onFailure(String.valueOf(info));
                }
                break;
            case ResultCode.LOGIN_CANCEL:
                if (mChannelLoginCallback != null) {
                    mChannelLoginCallback.onCancel();
                }
                break;
            case ResultCode.PAY_SUCCESS:
                if (mChannelPayCallback != null) {
                    mChannelPayCallback.onSuccess(info);
                }
                break;
            case ResultCode.PAY_FAILURE:
                if (mChannelPayCallback != null) {
                    mChannelPayCallback.onFailure(String.valueOf(info));
                }
                break;
            case ResultCode.PAY_CANCEL:
                if (mChannelPayCallback != null) {
                    mChannelPayCallback.onCancel();
                }
                break;
            // No helper in this class sends EXIT_SUCCESS or EXIT_CANCEL; these codes arrive only
            // through a direct result(code, info) call, with info a String or null.
            case ResultCode.EXIT_SUCCESS:
                if (mExitGameCallback != null) {
                    mExitGameCallback.onSuccess((String) info);
                }
                break;
            case ResultCode.EXIT_CANCEL:
                if (mExitGameCallback != null) {
                    mExitGameCallback.onCancel((String) info);
                }
                break;
            case ResultCode.UPLOAD_ROLE_SUCCESS:
                if (mChannelUploadRoleCallback != null) {
                    mChannelUploadRoleCallback.onSuccess();
                }
                break;
            case ResultCode.UPLOAD_ROLE__FAILURE:
                if (mChannelUploadRoleCallback != null) {
                    mChannelUploadRoleCallback.onFailure((String) info);
                }
                break;
            case ResultCode.LOGOUT_ACCOUNT_SUCCESS:
                if (mChannelLogoutAccountCallback != null) {
                    mChannelLogoutAccountCallback.onSuccess((String) info);
                }
                break;
            case ResultCode.LOGOUT_ACCOUNT_CANCEL:
                if (mChannelLogoutAccountCallback != null) {
                    mChannelLogoutAccountCallback.onCancel((String) info);
                }
                break;
            case ResultCode.CERTIFICATION_SUCCESS:
                if (mCertificationCallback != null) {
                    mCertificationCallback.onSuccess();
                }
                break;
            // The failure payload is converted to text, so certificationFailure accepts any
            // Object; null arrives as "null".
            case ResultCode.CERTIFICATION_FAILURE:
                if (mCertificationCallback != null) {
                    mCertificationCallback.onFailed(String.valueOf(info));
                }
                break;
            case ResultCode.CERTIFICATION_CANCEL:
                if (mCertificationCallback != null) {
                    mCertificationCallback.onCanceled();
                }
                break;
        }
    }
}
