/*
 * Launches LxActivity once per screen type, through an intent carrying the type and a page
 * address. Each time it checks that the latest dialog is showing, is the expected class, and has
 * the named view loaded from resources. It also builds a progress dialog with a message and shows
 * the floating logo over a plain activity, checking that their layouts and image resolve.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.channel.dialog.CertificationDialog;
import com.valvavo.lx_library.channel.dialog.ChooseDialog;
import com.valvavo.lx_library.channel.dialog.LoginDialog;
import com.valvavo.lx_library.channel.dialog.PayDialog;
import com.valvavo.lx_library.channel.dialog.UserCenterDialog;
import com.valvavo.lx_library.channel.view.FloatWindow;
import com.valvavo.lx_library.utils.ResUtil;
import com.valvavo.lx_library.widget.CommonProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.Device;

@RunWith(GameRunner.class)
public class ScreensTest {

    @Test
    public void eachScreenOpensWithItsResources() {
        // findViewById on android.R.id.content only shows that the login dialog has a content
        // view; the "enter" view was already found in open.
        assertNotNull(this.<LoginDialog>open(LxActivity.START_LOGIN, "enter").findViewById(android.R.id.content));
        Dialog certification = open(LxActivity.START_CERTIFICATION, "real_submit");
        assertTrue(certification instanceof CertificationDialog);
        // Opened directly, the certification dialog shows its close button, unlike the check
        // reached through a forced login.
        assertEquals(View.VISIBLE, ResUtil.getView(certification, "real_close").getVisibility());
        assertEquals("确定注销账号", ((TextView) ResUtil.getView(open(LxActivity.START_LOGOUT_ACCOUNT, "ok"), "dialog_message")).getText().toString());
        assertTrue(open(LxActivity.START_EXIT_GAME, "cancel") instanceof ChooseDialog);
        assertTrue(open(LxActivity.START_PAY, "webview") instanceof PayDialog);
        assertTrue(open(LxActivity.START_USER_CENTER, "webview") instanceof UserCenterDialog);

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        CommonProgressDialog progress = new CommonProgressDialog.Builder(game).setMessage("加载中").show();
        assertEquals("加载中", ((TextView) ResUtil.getView(progress, "valvavo_common_progress_dialog_msg_tv")).getText().toString());
        FloatWindow logo = new FloatWindow(game);
        logo.show();
        // A non-null drawable shows the logo's image resource was found and set.
        assertNotNull(((ImageView) ResUtil.getView(logo, "valvavo_float_window_logo_iv")).getDrawable());
    }

    @SuppressWarnings("unchecked")
    private <T extends Dialog> T open(int type, String view) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LxActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", "https://sdk-h5.vendor.example/pay/pay-spend");
        Device.launch(intent);
        // getLatestDialog returns the most recently shown dialog, so the screen must have been
        // shown during launch for this to be the one under test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(ResUtil.getView(dialog, view));
        return (T) dialog;
    }
}
