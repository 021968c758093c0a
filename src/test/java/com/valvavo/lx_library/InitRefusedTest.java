/*
 * Sends init with an app key that differs from the one the test server registered for the app, and
 * expects INIT_FAILURE together with the SDK's failure message.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;

import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.model.InitParams;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class InitRefusedTest {

    @Test
    public void initFailsWhenTheServerRefuses() throws Exception {
        Game game = new Game("refused-app");
        InitParams params = new InitParams();
        params.appId = game.appId;
        params.appKey = "not-the-key";
        LxSdk.init(game.activity, params, game.results::add);
        assertEquals("初始化失败", game.await(LxSdk.ResultCode.INIT_FAILURE).getMsg());
    }
}
