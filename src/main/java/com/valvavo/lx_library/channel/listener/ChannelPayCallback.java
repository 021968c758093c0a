/*
 * Reports a channel payment: success with a result, cancel, or failure.
 */
package com.valvavo.lx_library.channel.listener;

/**
 * 渠道支付结果
 */
public interface ChannelPayCallback {

    void onSuccess(Object result);

    void onCancel();

    void onFailure(String error);
}
