/*
 * After a login, tapping the floating logo opens UserCenterDialog, whose WebView loads the
 * user-centre page. The test stands in for that page by calling the JavaScript bridge named
 * and_valvavo. The bridge gives the token only after the user-centre url has started loading, and
 * gives the app id. Cancelling the centre finishes LxActivity. A logout asked for while the centre
 * is open then shows ChooseDialog, and tapping cancel reports LOGOUT_ACCOUNT_CANCEL.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.channel.dialog.ChooseDialog;
import com.valvavo.lx_library.channel.dialog.UserCenterDialog;
import com.valvavo.lx_library.channel.dialog.WebDialog;
import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.Device;

@RunWith(GameRunner.class)
public class UserCentreTest {

    @Test
    public void tapOnTheLogoOpensTheUserCentre() throws Exception {
        Game game = new Game("centre-app");
        game.server.account("fay", "pw", true);
        game.init(false);
        game.login("fay", "pw");
        game.logo().performClick();

        UserCenterDialog centre = game.screen(UserCenterDialog.class);
        WebView page = game.view("webview");
        assertEquals("https://sdk-h5.vendor.example/user/user-center", page.getUrl());
        // The page is the platform's, which can't be had here: this plays it.
        WebDialog bridge = (WebDialog) shadowOf(page).getJavascriptInterface("and_valvavo");
        // A page from another url starting in the WebView makes the bridge answer an empty token.
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://elsewhere.example/", null);
        assertEquals("", bridge.getData("token"));
        // Once the user-centre url starts again, the bridge hands out the token stored in
        // AppConfig.
        shadowOf(page).getWebViewClient().onPageStarted(page, page.getUrl(), null);
        assertEquals(AppConfig.getToken(), bridge.getData("token"));
        assertEquals("centre-app", bridge.getData("app_id"));

        centre.cancel();
        // Closing the centre must also finish LxActivity, so the test runs the looper until that
        // activity is finishing.
        assertTrue(Device.waitFor(() -> LxActivity.instance.isFinishing()));

        // A logout asked for while the centre is open shows its own dialog.
        game.logo().performClick();
        game.logo().performClick();
        game.screen(UserCenterDialog.class);
        LxSdk.logoutAccount(game.activity);
        game.screen(ChooseDialog.class);
        game.tap("cancel");
        game.await(LxSdk.ResultCode.LOGOUT_ACCOUNT_CANCEL);
    }
}
