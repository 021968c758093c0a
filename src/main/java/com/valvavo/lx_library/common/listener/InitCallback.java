/*
 * Delivers the result of SDK initialization to the game.
 */
package com.valvavo.lx_library.common.listener;

import com.valvavo.lx_library.model.result.InitResult;

/**
 * 游戏接收初始化结果
 */
public interface InitCallback {

    void onInitResult(InitResult result);
}
