/*
 * Checks pay's early refusals first: a uid that isn't the player's, an empty cp order, and a null
 * amount. It then checks the web pay page. Each pay opens PayDialog on a fixed pay address, and
 * the page's JavaScript bridge, registered as and_valvavo, reports the outcome. GetPayResult with
 * 1 gives PAY_SUCCESS with the page's message and finishes the activity, 0 gives PAY_FAILURE with
 * the SDK's own message, and -1 gives PAY_CANCEL.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.channel.dialog.PayDialog;
import com.valvavo.lx_library.channel.dialog.WebDialog;
import com.valvavo.lx_library.common.LxSdk;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class PayTest {

    @Test
    public void payPageAnswersThroughItsBridge() throws Exception {
        Game game = new Game("pay-app");
        game.server.account("gus", "pw", true);
        game.init(false);
        int uid = game.login("gus", "pw").getUid();

        // uid + 1 differs from the player's game uid, so the rule refuses with the user-info
        // message before any page opens.
        LxSdk.pay(game.activity, Game.payInfo(uid + 1, "cp1", "6"), game.results::add);
        assertEquals("用户信息有误", game.await(LxSdk.ResultCode.PAY_FAILURE).getMsg());
        LxSdk.pay(game.activity, Game.payInfo(uid, "", "6"), game.results::add);
        assertEquals("订单参数有误", game.await(LxSdk.ResultCode.PAY_FAILURE).getMsg());
        LxSdk.pay(game.activity, Game.payInfo(uid, "cp1", null), game.results::add);
        assertEquals("订单参数有误", game.await(LxSdk.ResultCode.PAY_FAILURE).getMsg());

        // The pay page is the platform's billing page, which can't be had here: this plays it,
        // and only a test answers paid.
        WebDialog page = openPayPage(game, uid);
        // getData reads a value the dialog hands to the page; the "P" prefix matches the SDK order
        // number seen in the channel payment.
        assertTrue(page.getData("pay_order_number").startsWith("P"));
        page.GetPayResult(1, "order paid");
        assertEquals("order paid", game.await(LxSdk.ResultCode.PAY_SUCCESS).getMsg());
        assertTrue(LxActivity.instance.isFinishing());

        openPayPage(game, uid).GetPayResult(0, "declined");
        assertEquals("支付失败", game.await(LxSdk.ResultCode.PAY_FAILURE).getMsg());
        openPayPage(game, uid).GetPayResult(-1, "");
        game.await(LxSdk.ResultCode.PAY_CANCEL);
    }

    /**
     * Starts a pay for the player and waits for PayDialog. It then calls onPageStarted itself on
     * the web view's client so that the page-start handling runs, and fetches the bridge object
     * from the shadow by its JavaScript name.
     */
    private static WebDialog openPayPage(Game game, int uid) {
        LxSdk.pay(game.activity, Game.payInfo(uid, "cp1", "6"), game.results::add);
        game.screen(PayDialog.class);
        WebView view = game.view("webview");
        assertEquals("https://sdk-h5.vendor.example/pay/pay-spend", view.getUrl());
        shadowOf(view).getWebViewClient().onPageStarted(view, view.getUrl(), null);
        return (WebDialog) shadowOf(view).getJavascriptInterface("and_valvavo");
    }
}
