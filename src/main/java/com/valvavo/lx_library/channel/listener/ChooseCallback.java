/*
 * Reports the choice made in a dialog: confirm or cancel, each with a string.
 */
package com.valvavo.lx_library.channel.listener;

/**
 * 选择结果 - 注销账号 / 退出游戏
 */
public interface ChooseCallback {

    void onSuccess(String result);

    void onCancel(String result);
}
