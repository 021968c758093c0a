/*
 * Under the lefu manifest, logs in through the channel and switches account. It then feeds the
 * channel SDK a series of account event types and checks which result code and message each one
 * turns into.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kyzh.gamesdk.api.SDKAPI;
import com.kyzh.gamesdk.bean.info.AccountEventResultInfo;
import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.model.result.CallbackResult;
import com.valvavo.lx_library.model.result.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(GameRunner.class)
@Config(manifest = "lefu")
public class LefuLoginTest {

    @Test
    public void channelLoginSwitchAndAccountEventsReachTheGame() throws Exception {
        Game game = new Game("lefu-login-app");
        game.init(false);
        // The stand-in signs a guest in; the server makes the channel player, and Lefu certifies.
        LxSdk.login(game.activity);
        LoginResult login = (LoginResult) game.await(LxSdk.ResultCode.LOGIN_SUCCESS);
        // A positive uid and a non-empty token show that the login produced a player.
        assertTrue(login.getUid() > 0 && !login.getToken().isEmpty());

        LxSdk.logoutAccount(game.activity);
        assertEquals("乐茯切换账号成功", game.await(LxSdk.ResultCode.LOGOUT_ACCOUNT_SUCCESS).getMsg());

        // The channel's own screens report the other account events.
        assertEquals("乐茯登录失败，code=7，msg=密码错误", event(game, 1001, LxSdk.ResultCode.LOGIN_FAILURE).getMsg());
        event(game, 1002, LxSdk.ResultCode.LOGIN_CANCEL);
        assertEquals("乐茯切换账号失败，code=7，msg=密码错误", event(game, 1004, LxSdk.ResultCode.LOGOUT_ACCOUNT_CANCEL).getMsg());
        assertEquals("乐茯切换账号取消", event(game, 1005, LxSdk.ResultCode.LOGOUT_ACCOUNT_CANCEL).getMsg());
        assertEquals("乐茯账号已注销", event(game, 1006, LxSdk.ResultCode.LOGOUT_ACCOUNT_SUCCESS).getMsg());
        assertEquals("乐茯账号注销失败，code=7，msg=密码错误", event(game, 1007, LxSdk.ResultCode.LOGOUT_ACCOUNT_CANCEL).getMsg());
        assertEquals("乐茯账号注销取消", event(game, 1008, LxSdk.ResultCode.LOGOUT_ACCOUNT_CANCEL).getMsg());
        assertEquals("乐茯未知账号事件：2000", event(game, 2000, LxSdk.ResultCode.LOGIN_FAILURE).getMsg());
    }

    private static CallbackResult event(Game game, int type, int code) {
        // Every event is sent with code 7, the same message, and null as the last argument.
        SDKAPI.getInstance().accountEvent(new AccountEventResultInfo(type, 7, "密码错误", null));
        CallbackResult result = game.await(code);
        // Once the awaited result is removed the list must be empty, so each event gives exactly
        // one result.
        assertTrue(game.results.isEmpty());
        return result;
    }
}
