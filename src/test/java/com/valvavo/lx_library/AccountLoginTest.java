/*
 * Walks the login dialog through its checks in order, each answered by a toast. The first is
 * entering without accepting the agreement, the second entering without any credentials, and the
 * third a wrong password. The right password must then deliver LOGIN_SUCCESS with the server's uid
 * for alice and a non-empty token, and the SDK activity must be finishing.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.channel.dialog.LoginDialog;
import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.model.result.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.Device;

@RunWith(GameRunner.class)
public class AccountLoginTest {

    @Test
    public void accountLoginGivesTheGameUidAndToken() throws Exception {
        Game game = new Game("login-app");
        game.server.account("alice", "secret1", true);
        game.init(false);
        LxSdk.login(game.activity);
        game.screen(LoginDialog.class);

        game.tap("enter");
        assertEquals("请同意用户协议", game.toast());
        // Accepting the agreement is the step that lets the next tap reach the credentials check.
        game.tap("selector_check_order");
        game.tap("enter");
        assertEquals("请输入账号密码登录！", game.toast());
        game.type("user_login_num", "alice");
        game.type("user_login_pwd", "wrong");
        game.tap("enter");
        // The wrong-password toast depends on the server's answer, so it is waited for rather than
        // read at once.
        assertTrue(Device.waitFor(() -> "账号或密码错误".equals(game.toast())));

        game.type("user_login_pwd", "secret1");
        game.tap("enter");
        LoginResult result = (LoginResult) game.await(LxSdk.ResultCode.LOGIN_SUCCESS);
        assertEquals(game.server.gameUid("alice"), (int) result.getUid());
        assertFalse(result.getToken().isEmpty());
        // A successful login closes the SDK's activity.
        assertTrue(LxActivity.instance.isFinishing());
    }
}
