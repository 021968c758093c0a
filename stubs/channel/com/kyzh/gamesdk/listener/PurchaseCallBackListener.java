package com.kyzh.gamesdk.listener;

/**
 * Stand-in for the Lefu channel SDK (com.kyzh.gamesdk), which a game ships and which is not served
 * anywhere: just what the SDK's Lefu adapter calls.
 */
public interface PurchaseCallBackListener {

    void onOrderId(String orderId);

    void onSuccess();

    void onComplete();

    void onCancel();

    void onFailure(int code, String msg);
}
