/*
 * Checks that pay, logout and role upload each refuse to run after an init with no login. All
 * three report the same not-logged-in message, each through its own route: pay as PAY_FAILURE,
 * logout as LOGOUT_ACCOUNT_CANCEL, and the role upload through its callback's onFailure.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;

import com.valvavo.lx_library.channel.listener.ChannelUploadRoleCallback;
import com.valvavo.lx_library.common.LxSdk;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(GameRunner.class)
public class LoginRequiredTest {

    private static final String NOT_LOGGED_IN = "SDK未登录，请先登录";

    @Test
    public void payRoleUploadAndLogoutNeedALogin() throws Exception {
        Game game = new Game("anonymous-app");
        game.init(false);

        LxSdk.pay(game.activity, Game.payInfo(0, "cp1", "6"), game.results::add);
        assertEquals(NOT_LOGGED_IN, game.await(LxSdk.ResultCode.PAY_FAILURE).getMsg());
        LxSdk.logoutAccount(game.activity);
        assertEquals(NOT_LOGGED_IN, game.await(LxSdk.ResultCode.LOGOUT_ACCOUNT_CANCEL).getMsg());
        List<String> upload = new ArrayList<>();
        LxSdk.uploadRole(game.activity, Game.roleInfo(0), new ChannelUploadRoleCallback() {
            @Override
            public void onSuccess() {
                upload.add("success");
            }

            @Override
            public void onFailure(String error) {
                upload.add(error);
            }
        });
        // The list holds exactly that message, so onFailure ran once and onSuccess never ran; the
        // refusal arrives without any waiting.
        assertEquals(List.of(NOT_LOGGED_IN), upload);
    }
}
