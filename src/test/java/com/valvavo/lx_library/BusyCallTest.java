/*
 * Shows that login is refused while an earlier login still has its dialog open, and that it is
 * accepted again once that login has succeeded.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;

import com.valvavo.lx_library.channel.dialog.LoginDialog;
import com.valvavo.lx_library.common.LxSdk;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class BusyCallTest {

    @Test
    public void aCallIsRefusedWhileTheSameOneIsBusy() throws Exception {
        Game game = new Game("busy-app");
        game.server.account("jon", "pw", true);
        game.init(false);
        LxSdk.login(game.activity);
        game.screen(LoginDialog.class);

        // The first login is still waiting at its dialog, so this call fails at once instead of
        // opening a second dialog.
        LxSdk.login(game.activity);
        assertEquals("正在处理中，请稍后重试", game.await(LxSdk.ResultCode.LOGIN_FAILURE).getMsg());

        game.type("user_login_num", "jon");
        game.type("user_login_pwd", "pw");
        game.tap("selector_check_order");
        game.tap("enter");
        game.await(LxSdk.ResultCode.LOGIN_SUCCESS);
        LxSdk.login(game.activity);
        game.screen(LoginDialog.class);
    }
}
