/*
 * Delivers the result of a payment to the game.
 */
package com.valvavo.lx_library.common.listener;

import com.valvavo.lx_library.model.result.PayResult;

/**
 * 游戏接收支付结果
 */
public interface PayCallback {

    void onPayResult(PayResult result);
}
