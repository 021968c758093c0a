/*
 * Opens the login dialog and checks its two tabs and two password eyes. Tapping a tab layout shows
 * its panel and hides the other, and each eye toggles its field between the visible and hidden
 * password input types. The test ends with a normal account login through the dialog, so the
 * toggles leave the form usable.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.valvavo.lx_library.channel.dialog.LoginDialog;
import com.valvavo.lx_library.common.LxSdk;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LoginDialogControlsTest {

    /**
     * Both constants combine the text class with a password variation, so comparing the whole
     * input type also catches a toggle that drops the class bit.
     */
    private static final int HIDDEN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private static final int SHOWN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

    @Test
    public void tabsSwitchAndEyesShowThePasswords() throws Exception {
        Game game = new Game("tabs-app");
        game.server.account("dan", "pw", true);
        game.init(false);
        LxSdk.login(game.activity);
        game.screen(LoginDialog.class);

        game.tap("quick_register_layout");
        assertEquals(View.VISIBLE, game.view("quick_register").getVisibility());
        assertEquals(View.GONE, game.view("user_login").getVisibility());
        // The first tap shows the password and the second hides it, so each eye is a toggle that
        // starts from hidden.
        game.tap("register_eye");
        assertEquals(SHOWN, inputType(game, "register_pwd"));
        game.tap("register_eye");
        assertEquals(HIDDEN, inputType(game, "register_pwd"));

        game.tap("user_login_layout");
        assertEquals(View.GONE, game.view("quick_register").getVisibility());
        assertEquals(View.VISIBLE, game.view("user_login").getVisibility());
        game.tap("user_login_eye");
        assertEquals(SHOWN, inputType(game, "user_login_pwd"));
        game.tap("user_login_eye");
        assertEquals(HIDDEN, inputType(game, "user_login_pwd"));

        // The account typed here was registered on the server above, so the login goes through
        // without any certification step.
        game.type("user_login_num", "dan");
        game.type("user_login_pwd", "pw");
        game.tap("selector_check_order");
        game.tap("enter");
        game.await(LxSdk.ResultCode.LOGIN_SUCCESS);
    }

    private static int inputType(Game game, String field) {
        return ((EditText) game.view(field)).getInputType();
    }
}
