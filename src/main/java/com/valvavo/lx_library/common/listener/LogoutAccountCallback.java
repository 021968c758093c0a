/*
 * Delivers the result of logging out of the account to the game.
 */
package com.valvavo.lx_library.common.listener;

import com.valvavo.lx_library.model.result.LogoutAccountResult;

/**
 * 游戏接收注销账号结果
 */
public interface LogoutAccountCallback {

    void onLogoutResult(LogoutAccountResult result);
}
