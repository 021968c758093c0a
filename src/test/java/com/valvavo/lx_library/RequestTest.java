/*
 * Follows requests through the log. A Logger adapter that accepts every priority collects each
 * message, and init shows a progress dialog until it succeeds. A role upload after login must pass
 * the server's signature check. Its logged line must carry sign, timestamp and appid in the query,
 * and channel, appid, a masked token and the uid in the headers, with the real token absent; the
 * login line must mask the password. A pay started from another activity shows its progress dialog
 * on that activity.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;

import com.valvavo.lx_library.channel.listener.ChannelUploadRoleCallback;
import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.log.LogAdapter;
import com.valvavo.lx_library.log.LogDetails;
import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.model.InitParams;
import com.valvavo.lx_library.widget.CommonProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.Device;

@RunWith(GameRunner.class)
public class RequestTest {

    @Test
    public void requestsAreSignedCarryHeadersAndShowProgress() throws Exception {
        Game game = new Game("request-app");
        game.server.account("kim", "pw", true);
        List<String> logged = new CopyOnWriteArrayList<>();
        // Because isLoggable returns true for any priority and tag, this adapter receives request
        // logging at every level.
        Logger.addAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            @Override
            public void log(LogDetails details) {
                logged.add(details.getMessage());
            }
        });

        InitParams params = new InitParams();
        params.appId = game.appId;
        params.appKey = game.appId + "-key";
        LxSdk.init(game.activity, params, game.results::add);
        // The dialog is read straight after init and before waiting, because it is expected to be
        // closed once INIT_SUCCESS arrives.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CommonProgressDialog && progress.isShowing());
        game.await(LxSdk.ResultCode.INIT_SUCCESS);
        assertFalse(progress.isShowing());

        int uid = game.login("kim", "pw").getUid();
        List<String> answers = new CopyOnWriteArrayList<>();
        LxSdk.uploadRole(game.activity, Game.roleInfo(uid), new ChannelUploadRoleCallback() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onFailure(String error) {
                answers.add(error);
            }
        });
        assertFalse(progress.isShowing());
        // The server stand-in answers only a request whose signature it can check.
        assertTrue(Device.waitFor(() -> answers.contains("success")));

        String log = null;
        // The loop keeps the last upload-role line if several are logged. If none matches, log
        // stays null and the next assertion throws.
        for (String message : logged) {
            if (message.startsWith("url: " + game.server.url() + "/user-role/upload-role")) {
                log = message;
            }
        }
        assertTrue(log.contains("sign=") && log.contains("timestamp=") && log.contains("appid=request-app"));
        // Passing log as the assertion message prints the whole request line when a header check
        // fails; the channel header is expected to be logged empty.
        assertTrue(log, log.contains("channel: \n") && log.contains("appid: request-app\n")
                && log.contains("token: ***\n") && log.contains("user_id: " + AppConfig.getUid() + "\n"));
        // getToken returns the real token, so its absence shows the masking replaced it everywhere
        // in the line.
        assertFalse(log.contains(AppConfig.getToken()));
        String login = logged.stream().filter(m -> m.startsWith("url: " + game.server.url() + "/login")).findFirst().get();
        assertTrue(login, login.contains("password=***") && !login.contains("password=pw"));

        // A request from another screen shows its progress on that screen.
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        LxSdk.pay(shop, Game.payInfo(uid, "cp1", "6"), game.results::add);
        // The dialog's context wraps the activity, so getBaseContext unwraps it to compare
        // identity with shop.
        assertSame(shop, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }
}
