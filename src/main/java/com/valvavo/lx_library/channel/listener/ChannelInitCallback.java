/*
 * Reports channel initialization: success, or failure with an error message.
 */
package com.valvavo.lx_library.channel.listener;

/**
 * 渠道初始化结果
 */
public interface ChannelInitCallback {

    void onSuccess();

    void onFailure(String error);
}
