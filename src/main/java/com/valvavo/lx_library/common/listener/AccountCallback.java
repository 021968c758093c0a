/*
 * Delivers the login result to the game, uid and token included.
 */
package com.valvavo.lx_library.common.listener;

import com.valvavo.lx_library.model.result.LoginResult;

/**
 * 游戏接收登录结果
 */
public interface AccountCallback {

    void onLoginResult(LoginResult result);
}
