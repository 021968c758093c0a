package com.valvavo.lx_library.channel;

import com.valvavo.lx_library.channel.listener.CertificationCallback;
import com.valvavo.lx_library.channel.listener.ChannelInitCallback;
import com.valvavo.lx_library.channel.listener.ChannelLoginCallback;
import com.valvavo.lx_library.channel.listener.ChannelPayCallback;
import com.valvavo.lx_library.channel.listener.ChannelUploadRoleCallback;
import com.valvavo.lx_library.channel.listener.ChooseCallback;

/**
 * Keeps one callback per operation and routes result codes to it. Setting a callback replaces the
 * previous one, so overlapping calls of the same kind report only to the latest.
 */
public class Callbacks {

    private ChannelLoginCallback mChannelLoginCallback;
    private ChannelPayCallback mChannelPayCallback;
    private ChooseCallback mExitGameCallback;
    private ChannelInitCallback mChannelInitCallback;
    private ChannelUploadRoleCallback mChannelUploadRoleCallback;
    private ChooseCallback mChannelLogoutAccountCallback;
    private CertificationCallback mCertificationCallback;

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

    public void initSuccess() {
        result(0);
    }

    public void initFailure(String error) {
        // The code numbers here must match the cases in result(int, Object).
        result(1, error);
    }

    public void loginSuccess(Object data) {
        result(10, data);
    }

    public void loginFailure(Object data) {
        result(11, data);
    }

    public void loginCancel() {
        result(12);
    }

    public void paySuccess(Object data) {
        result(20, data);
    }

    public void payFailure(Object data) {
        result(21, data);
    }

    public void payCancel() {
        result(22);
    }

    public void uploadRoleSuccess() {
        result(40);
    }

    public void uploadRoleFailure(String msg) {
        result(41, msg);
    }

    /**
     * data must be a String or null, since case 50 casts it.
     */
    public void logoutAccountSuccess(Object data) {
        result(50, data);
    }

    /**
     * A logout failure is delivered through the ChooseCallback's onCancel.
     */
    public void logoutAccountFailure(String msg) {
        result(51, msg);
    }

    public void certificationSuccess() {
        result(60);
    }

    public void certificationFailure(Object data) {
        result(61, data);
    }

    public void certificationCancel() {
        result(62);
    }

    public void result(int code) {
        result(code, null);
    }

    /**
     * Codes are 0-1 init, 10-12 login, 20-22 pay, 30-31 exit, 40-41 role upload, 50-51 logout and
     * 60-62 certification. Exit codes have no helper method. Unknown codes and unset callbacks are
     * ignored silently.
     */
    public void result(int code, Object info) {
        switch (code) {
            case 0:
                if (mChannelInitCallback != null) {
                    mChannelInitCallback.onSuccess();
                }
                break;
            case 1:
                if (mChannelInitCallback != null) {
                    // String.valueOf turns a null info into the text "null".
                    mChannelInitCallback.onFailure(String.valueOf(info));
                }
                break;
            case 10:
                if (mChannelLoginCallback != null) {
                    mChannelLoginCallback.onSuccess(info);
                }
                break;
            case 11:
                if (mChannelLoginCallback != null) {
                    mChannelLoginCallback.onFailure(String.valueOf(info));
                }
                break;
            case 12:
                if (mChannelLoginCallback != null) {
                    mChannelLoginCallback.onCancel();
                }
                break;
            case 20:
                if (mChannelPayCallback != null) {
                    mChannelPayCallback.onSuccess(info);
                }
                break;
            case 21:
                if (mChannelPayCallback != null) {
                    mChannelPayCallback.onFailure(String.valueOf(info));
                }
                break;
            case 22:
                if (mChannelPayCallback != null) {
                    mChannelPayCallback.onCancel();
                }
                break;
            case 30:
                if (mExitGameCallback != null) {
                    // This is a cast, not valueOf: info must be a String or null, or a
                    // ClassCastException is thrown.
                    mExitGameCallback.onSuccess((String) info);
                }
                break;
            case 31:
                if (mExitGameCallback != null) {
                    mExitGameCallback.onCancel((String) info);
                }
                break;
            case 40:
                if (mChannelUploadRoleCallback != null) {
                    mChannelUploadRoleCallback.onSuccess();
                }
                break;
            case 41:
                if (mChannelUploadRoleCallback != null) {
                    mChannelUploadRoleCallback.onFailure((String) info);
                }
                break;
            case 50:
                if (mChannelLogoutAccountCallback != null) {
                    mChannelLogoutAccountCallback.onSuccess((String) info);
                }
                break;
            case 51:
                if (mChannelLogoutAccountCallback != null) {
                    mChannelLogoutAccountCallback.onCancel((String) info);
                }
                break;
            case 60:
                if (mCertificationCallback != null) {
                    mCertificationCallback.onSuccess();
                }
                break;
            case 61:
                if (mCertificationCallback != null) {
                    mCertificationCallback.onFailed(String.valueOf(info));
                }
                break;
            case 62:
                if (mCertificationCallback != null) {
                    mCertificationCallback.onCanceled();
                }
                break;
        }
    }
}
