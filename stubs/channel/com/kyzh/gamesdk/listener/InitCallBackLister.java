package com.kyzh.gamesdk.listener;

/**
 * Stand-in for the Lefu channel SDK (com.kyzh.gamesdk), which a game ships and which is not served
 * anywhere: just what the SDK's Lefu adapter calls.
 */
public interface InitCallBackLister {

    void onSuccess();

    void onFailure(int code, String msg);
}
