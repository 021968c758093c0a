/*
 * Logs an account in and walks the logout confirmation. Cancelling reports LOGOUT_ACCOUNT_CANCEL
 * and keeps the uid, while confirming reports success, clears the uid to 0 and finishes the SDK
 * activity. After a second init with true, a confirmed logout reopens the login dialog, and
 * tapping enter logs in again.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.channel.dialog.ChooseDialog;
import com.valvavo.lx_library.channel.dialog.LoginDialog;
import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.Device;

@RunWith(GameRunner.class)
public class LogoutTest {

    @Test
    public void logoutAsksAndReopensTheLoginOnlyWhenAsked() throws Exception {
        Game game = new Game("logout-app");
        game.server.account("ivy", "pw", true);
        game.init(false);
        game.login("ivy", "pw");

        LxSdk.logoutAccount(game.activity);
        game.screen(ChooseDialog.class);
        assertEquals("确定注销账号", ((TextView) game.view("dialog_message")).getText().toString());
        game.tap("cancel");
        game.await(LxSdk.ResultCode.LOGOUT_ACCOUNT_CANCEL);
        // AppConfig holds the logged-in uid, so a positive value means the cancel left the login
        // in place.
        assertTrue(AppConfig.getUid() > 0);

        LxSdk.logoutAccount(game.activity);
        game.screen(ChooseDialog.class);
        game.tap("ok");
        game.await(LxSdk.ResultCode.LOGOUT_ACCOUNT_SUCCESS);
        // A uid of 0 is the same value the not-logged-in checks see, so later pay and role calls
        // would be refused.
        assertEquals(0, AppConfig.getUid());
        assertTrue(Device.waitFor(() -> true) && LxActivity.instance.isFinishing());

        // With logoutAccountAutoLogin, the login dialog opens again after the logout.
        game.init(true);
        game.login("ivy", "pw");
        LxSdk.logoutAccount(game.activity);
        game.screen(ChooseDialog.class);
        game.tap("ok");
        game.await(LxSdk.ResultCode.LOGOUT_ACCOUNT_SUCCESS);
        // No fields are typed, so the second login relies on what the reopened dialog already
        // shows.
        game.screen(LoginDialog.class);
        game.tap("selector_check_order");
        game.tap("enter");
        game.await(LxSdk.ResultCode.LOGIN_SUCCESS);
    }
}
