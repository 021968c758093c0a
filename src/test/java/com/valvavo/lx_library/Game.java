/*
 * Drives one test's game. The constructor starts an SdkServer and registers an app whose key is
 * the app id plus "-key". It then points Device at that server and builds an Activity. Its login
 * and logout-account callbacks, like every callback the helpers pass, append to results. Helpers
 * await results by code, wait for the SDK dialog that LxActivity shows, and act on that dialog's
 * views by resource name, so screen must be called before view, type or tap. The login helper
 * chains these steps: open, fill, tick, tap and await.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.channel.dialog.LoginDialog;
import com.valvavo.lx_library.channel.view.FloatWindow;
import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.model.InitParams;
import com.valvavo.lx_library.model.pay.PayInfo;
import com.valvavo.lx_library.model.result.CallbackResult;
import com.valvavo.lx_library.model.result.LoginResult;
import com.valvavo.lx_library.model.role.RoleInfo;
import com.valvavo.lx_library.utils.ResUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.Device;
import stubs.SdkServer;

/**
 * A game's side of a test: its activity calling LxSdk, the results the SDK hands back, and the
 * player's taps on the SDK's screens. Each game is a new app on the server stand-in.
 */
final class Game {

    final SdkServer server;
    final SdkServer.App app;
    final String appId;
    final Activity activity;
    /**
     * Every SDK callback appends here, and await removes what it returns, so leftover entries
     * belong to results that no one has awaited yet.
     */
    final List<CallbackResult> results = new ArrayList<>();
    /**
     * The SDK screen the player sees; request progress dialogs show above it.
     */
    Dialog screen;

    Game(String appId) throws IOException {
        server = SdkServer.start();
        this.appId = appId;
        // This key is the one init sends; any other key, as in InitRefusedTest, ends in
        // INIT_FAILURE.
        app = server.app(appId, appId + "-key");
        Device.useServer(server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LxSdk.setLoginCallback(results::add);
        LxSdk.setLogoutAccountCallback(results::add);
    }

    CallbackResult init(boolean logoutAccountAutoLogin) {
        InitParams params = new InitParams();
        params.appId = appId;
        params.appKey = appId + "-key";
        params.logoutAccountAutoLogin = logoutAccountAutoLogin;
        LxSdk.init(activity, params, results::add);
        // Init ends in one of two codes, so either one is taken, and the caller checks which it
        // got.
        return await(LxSdk.ResultCode.INIT_SUCCESS, LxSdk.ResultCode.INIT_FAILURE);
    }

    /**
     * Waits for the first result with one of the codes and takes it off the list.
     */
    CallbackResult await(int... codes) {
        // If Device.waitFor returns false, the assertion fails and names the codes that never
        // came.
        assertTrue("no result " + Arrays.toString(codes), Device.waitFor(() -> find(codes) != null));
        CallbackResult result = find(codes);
        // Removing the match lets the next await for the same code find a later result, which
        // LefuLoginTest's repeated events rely on.
        results.remove(result);
        return result;
    }

    /**
     * Returns the earliest result in list order whose code is among codes, or null; with no codes
     * it finds nothing.
     */
    private CallbackResult find(int... codes) {
        for (CallbackResult result : results) {
            for (int code : codes) {
                if (result.getResultCode() == code) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Waits until LxActivity shows a dialog of that type, and gives it.
     */
    <T extends Dialog> T screen(Class<T> type) {
        // The latest dialog must be of the type and showing, and LxActivity must exist and not be
        // finishing, so a dialog left on a closing activity does not count.
        assertTrue("no " + type.getSimpleName(), Device.waitFor(() -> LxActivity.instance != null
                && !LxActivity.instance.isFinishing() && type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing()));
        screen = ShadowDialog.getLatestDialog();
        return type.cast(screen);
    }

    <T extends View> T view(String name) {
        // Looks the view up by name inside screen, so a screen call must come first.
        return ResUtil.getView(screen, name);
    }

    void type(String field, String text) {
        ((EditText) view(field)).setText(text);
    }

    void tap(String name) {
        view(name).performClick();
        // Idling the main looper runs whatever the click posted before the test moves on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String toast() {
        // Idle first, so that a toast posted to the main looper has been shown before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The floating logo, while it is in the window manager.
     */
    FloatWindow logo() {
        // Only the activity's window manager is searched, and the first FloatWindow found is
        // returned.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View view : windows.getViews()) {
            if (view instanceof FloatWindow) {
                return (FloatWindow) view;
            }
        }
        return null;
    }

    static PayInfo payInfo(int userId, String cpOrder, String amount) {
        PayInfo payInfo = new PayInfo();
        payInfo.setUserId(userId);
        payInfo.setCpOrder(cpOrder);
        payInfo.setAmount(amount);
        payInfo.setGoodName("60 钻石");
        payInfo.setGoodDesc("60 钻石礼包");
        return payInfo;
    }

    static RoleInfo roleInfo(int userId) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setUserId(userId);
        roleInfo.setServerId("s1");
        roleInfo.setServerName("一区");
        roleInfo.setRoleId("r7");
        roleInfo.setRoleName("剑客");
        roleInfo.setRoleLevel("12");
        return roleInfo;
    }

    /**
     * Opens the login dialog, types the account, ticks the agreement and taps 登录.
     */
    LoginResult login(String account, String password) {
        LxSdk.login(activity);
        screen(LoginDialog.class);
        type("user_login_num", account);
        type("user_login_pwd", password);
        tap("selector_check_order");
        tap("enter");
        return (LoginResult) await(LxSdk.ResultCode.LOGIN_SUCCESS, LxSdk.ResultCode.LOGIN_FAILURE);
    }
}
