/*
 * Reports a channel login: success with a result, cancel, or failure.
 */
package com.valvavo.lx_library.channel.listener;

/**
 * 渠道登录结果
 */
public interface ChannelLoginCallback {

    void onSuccess(Object result);

    void onCancel();

    void onFailure(String error);
}
