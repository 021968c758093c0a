/*
 * Logs two accounts in, ann last, then checks the login dialog. It fills in the last login's name
 * and password, and the arrow's drop-down lists both remembered accounts. Choosing a row fills in
 * that account, and deleting a row removes it from AccountManager while the fields return to the
 * account that is left.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.valvavo.lx_library.account.AccountManager;
import com.valvavo.lx_library.channel.dialog.LoginDialog;
import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.utils.ResUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(GameRunner.class)
public class RememberedAccountsTest {

    @Test
    public void rememberedAccountsFillTheDialog() throws Exception {
        Game game = new Game("remember-app");
        game.server.account("ann", "p1", true);
        game.server.account("ben", "p2", true);
        game.init(false);
        game.login("ann", "p1");
        game.login("ben", "p2");
        game.login("ann", "p1");

        LxSdk.login(game.activity);
        game.screen(LoginDialog.class);
        assertEquals("ann", text(game, "user_login_num"));
        assertEquals("p1", text(game, "user_login_pwd"));

        game.tap("user_select_img");
        ListView rows = dropDown();
        // Three logins give two rows, so logging ann in again does not add a second entry for her.
        assertEquals(2, rows.getAdapter().getCount());
        // Clicking row 0 fills in ben, so that row holds ben while ann is the account shown.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertEquals("ben", text(game, "user_login_num"));
        assertEquals("p2", text(game, "user_login_pwd"));

        // The arrow is still up after a row is chosen: the first tap closes, the second opens.
        game.tap("user_select_img");
        game.tap("user_select_img");
        rows = dropDown();
        // Row 0 still holds ben. Deleting it leaves only ann, and the fields, which showed ben,
        // fall back to ann.
        ResUtil.getView(rows.getAdapter().getView(0, null, rows), "valvavo_item_account_delete").performClick();
        assertEquals(1, AccountManager.getInstance().getAccounts().size());
        assertEquals("ann", AccountManager.getInstance().getAccounts().get(0).getUserName());
        assertEquals("ann", text(game, "user_login_num"));

        game.tap("selector_check_order");
        game.tap("enter");
        game.await(LxSdk.ResultCode.LOGIN_SUCCESS);
    }

    private static String text(Game game, String field) {
        return ((EditText) game.view(field)).getText().toString();
    }

    /**
     * The drop-down is a PopupWindow rather than part of the dialog, so its ListView is reached
     * through the application shadow's latest popup.
     */
    private static ListView dropDown() {
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
