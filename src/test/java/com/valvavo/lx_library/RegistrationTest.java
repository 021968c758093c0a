/*
 * Registers a new account through the login dialog's quick-register tab. The dialog refuses a name
 * starting with a digit and an empty password by toast, and the server refuses an existing name. A
 * fresh name registers, opens a certification dialog that can be closed, and logs in as the new
 * account, which becomes the last login remembered.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvavo.lx_library.account.AccountManager;
import com.valvavo.lx_library.channel.dialog.CertificationDialog;
import com.valvavo.lx_library.channel.dialog.LoginDialog;
import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.model.result.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.Device;

@RunWith(GameRunner.class)
public class RegistrationTest {

    @Test
    public void registrationLogsTheNewAccountIn() throws Exception {
        Game game = new Game("register-app");
        game.app.forceAge = 0;
        game.server.account("taken", "pw", true);
        game.init(false);
        LxSdk.login(game.activity);
        game.screen(LoginDialog.class);
        game.tap("selector_check_order");
        game.tap("quick_register_layout");

        game.type("register_num", "1bob");
        game.type("register_pwd", "pw");
        game.tap("enter");
        // The name and password checks show their toasts at once, with no server round trip,
        // unlike the taken-name check below.
        assertEquals("账号首位必须为字母", game.toast());
        game.type("register_num", "bob");
        game.type("register_pwd", "");
        game.tap("enter");
        assertEquals("密码不能为空", game.toast());
        game.type("register_num", "taken");
        game.type("register_pwd", "pw");
        game.tap("enter");
        // The taken-name toast depends on the server's answer, so it is polled instead of being
        // read straight after the tap.
        assertTrue(Device.waitFor(() -> "账号已存在".equals(game.toast())));

        game.type("register_num", "bob");
        game.tap("enter");
        // A new account is not certified; without force_age its dialog can be closed, and the
        // login goes on.
        game.screen(CertificationDialog.class);
        game.tap("real_close");
        LoginResult result = (LoginResult) game.await(LxSdk.ResultCode.LOGIN_SUCCESS);
        // The result's uid is the game uid the server assigned to bob, compared through the
        // server's own record.
        assertEquals(game.server.gameUid("bob"), (int) result.getUid());
        assertEquals("bob", AccountManager.getInstance().getLastLoginAccount().getUserName());
    }
}
