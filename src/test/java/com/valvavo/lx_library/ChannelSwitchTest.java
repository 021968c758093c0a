/*
 * Runs the lefu-manifest game against a server app whose flags move work from the channel SDK to
 * the library's own screens. With change_age 1, certification goes to the library's dialog. With
 * channel_pay 0, payment goes to the library's web pay page. With change_sdk 1 followed by a
 * second init, login opens the library's own login dialog.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.kyzh.gamesdk.api.SDKAPI;
import com.valvavo.lx_library.channel.dialog.CertificationDialog;
import com.valvavo.lx_library.channel.dialog.LoginDialog;
import com.valvavo.lx_library.channel.dialog.PayDialog;
import com.valvavo.lx_library.channel.dialog.WebDialog;
import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.model.result.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(GameRunner.class)
@Config(manifest = "lefu")
public class ChannelSwitchTest {

    @Test
    public void serverSwitchesHandTheWorkToOfficialSdk() throws Exception {
        Game game = new Game("switch-app");
        // Both flags are set before init; the later change_sdk switch takes effect only through
        // the second init call.
        game.app.changeAge = 1;
        game.app.channelPay = 0;
        game.init(false);

        // change_age 1: the channel player is certified through the official dialog.
        LxSdk.login(game.activity);
        game.screen(CertificationDialog.class);
        game.type("real_name", "李四");
        game.type("real_id_card", "110101199003071234");
        game.tap("real_submit");
        int uid = ((LoginResult) game.await(LxSdk.ResultCode.LOGIN_SUCCESS)).getUid();

        // channel_pay 0: the official pay page, not the channel SDK.
        LxSdk.pay(game.activity, Game.payInfo(uid, "cp2", "6"), game.results::add);
        game.screen(PayDialog.class);
        WebView page = game.view("webview");
        // The page is started before its JavaScript interface is called, and a GetPayResult call
        // with -1 must come back as PAY_CANCEL.
        shadowOf(page).getWebViewClient().onPageStarted(page, page.getUrl(), null);
        ((WebDialog) shadowOf(page).getJavascriptInterface("and_valvavo")).GetPayResult(-1, "");
        game.await(LxSdk.ResultCode.PAY_CANCEL);
        // The channel SDK never received pay parameters, so the payment did not go through the
        // channel.
        assertNull(SDKAPI.getInstance().getPayParams());

        // change_sdk 1: OfficialSdk from now on, with its own login dialog.
        game.app.changeSdk = 1;
        assertEquals(LxSdk.ResultCode.INIT_SUCCESS, game.init(false).getResultCode());
        LxSdk.login(game.activity);
        game.screen(LoginDialog.class);
    }
}
