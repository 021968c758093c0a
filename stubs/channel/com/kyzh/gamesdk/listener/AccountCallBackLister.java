package com.kyzh.gamesdk.listener;

import com.kyzh.gamesdk.bean.info.AccountEventResultInfo;

/**
 * Stand-in for the Lefu channel SDK (com.kyzh.gamesdk), which a game ships and which is not served
 * anywhere: just what the SDK's Lefu adapter calls. Login, switch-account and logout events.
 */
public interface AccountCallBackLister {

    void onAccountEvent(AccountEventResultInfo info);
}
