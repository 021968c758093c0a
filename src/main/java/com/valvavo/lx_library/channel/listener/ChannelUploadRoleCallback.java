/*
 * Reports a role upload to the channel: success, or failure with an error.
 */
package com.valvavo.lx_library.channel.listener;

/**
 * 角色上报结果
 */
public interface ChannelUploadRoleCallback {

    void onSuccess();

    void onFailure(String error);
}
