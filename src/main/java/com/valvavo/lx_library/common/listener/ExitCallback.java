/*
 * Delivers the result of exiting the game to the game.
 */
package com.valvavo.lx_library.common.listener;

import com.valvavo.lx_library.model.result.ExitResult;

/**
 * 游戏接收退出游戏结果
 */
public interface ExitCallback {

    void onExitResult(ExitResult result);
}
