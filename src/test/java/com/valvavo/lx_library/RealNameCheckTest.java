/*
 * Logs in an account that isn't certified and follows the real-name dialog. The close button is
 * hidden, and the dialog itself rejects an empty name and a short ID number with toasts. A
 * 19-character number reaches the server, which refuses it and fails the login. A second login
 * with an 18-character number succeeds, closes the dialog and certifies the account, so the next
 * login skips the check.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.valvavo.lx_library.channel.dialog.CertificationDialog;
import com.valvavo.lx_library.channel.dialog.LoginDialog;
import com.valvavo.lx_library.common.LxSdk;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class RealNameCheckTest {

    @Test
    public void realNameCheckGuardsAForcedLogin() throws Exception {
        Game game = new Game("real-name-app");
        game.server.account("cat", "pw", false);
        game.init(false);
        LxSdk.login(game.activity);
        game.screen(LoginDialog.class);
        game.type("user_login_num", "cat");
        game.type("user_login_pwd", "pw");
        game.tap("selector_check_order");
        game.tap("enter");
        game.screen(CertificationDialog.class);
        // With the close button hidden, the user can't dismiss the check and carry on logging in.
        assertEquals(View.GONE, game.view("real_close").getVisibility());

        game.tap("real_submit");
        assertEquals("请输入姓名", game.toast());
        game.type("real_name", "张三");
        // This number has 14 characters, which the dialog rejects locally; the 18-character number
        // later passes both the dialog and the server.
        game.type("real_id_card", "11010119900307");
        game.tap("real_submit");
        assertEquals("身份证号码格式不正确", game.toast());
        // 19 characters pass the dialog; the server refuses them.
        game.type("real_id_card", "1101011990030712345");
        game.tap("real_submit");
        assertEquals("实名认证失败", game.await(LxSdk.ResultCode.LOGIN_FAILURE).getMsg());

        LxSdk.login(game.activity);
        // The name and password are not typed again, so this login relies on the dialog showing
        // the account's details when it reopens.
        game.screen(LoginDialog.class);
        game.tap("selector_check_order");
        game.tap("enter");
        game.screen(CertificationDialog.class);
        game.type("real_name", "张三");
        game.type("real_id_card", "110101199003071234");
        game.tap("real_submit");
        game.await(LxSdk.ResultCode.LOGIN_SUCCESS);
        // The login that opened the check closes it.
        assertFalse(game.screen.isShowing());

        // Certified now: the next login skips the dialog.
        assertEquals(LxSdk.ResultCode.LOGIN_SUCCESS, game.login("cat", "pw").getResultCode());
    }
}
