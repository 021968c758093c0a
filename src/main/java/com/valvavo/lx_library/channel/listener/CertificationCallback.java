/*
 * Reports a real-name verification: success, cancel, or failure with an error.
 */
package com.valvavo.lx_library.channel.listener;

/**
 * 实名认证结果
 */
public interface CertificationCallback {

    void onSuccess();

    void onCanceled();

    void onFailed(String error);
}
