/*
 * Under the lefu manifest, checks that the channel SDK receives no lifecycle call before init.
 * After init it must receive onCreate and then each LxSdk lifecycle call, in the order the game
 * made them.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.kyzh.gamesdk.api.SDKAPI;
import com.valvavo.lx_library.common.LxSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(GameRunner.class)
@Config(manifest = "lefu")
public class LefuInitTest {

    @Test
    public void initReadsTheChannelConfigAndOpensTheLifecycle() throws Exception {
        Game game = new Game("lefu-init-app");
        // A resume made before init must not reach the channel SDK.
        LxSdk.onResume(game.activity);
        assertTrue(SDKAPI.getInstance().getLifecycleCalls().isEmpty());

        assertEquals(LxSdk.ResultCode.INIT_SUCCESS, game.init(false).getResultCode());
        LxSdk.onStart(game.activity);
        LxSdk.onResume(game.activity);
        LxSdk.onPause(game.activity);
        LxSdk.onStop(game.activity);
        LxSdk.onRestart(game.activity);
        LxSdk.onActivityResult(game.activity, 1, 2, null);
        LxSdk.onNewIntent(new Intent());
        LxSdk.onDestroy(game.activity);
        // onCreate comes first although the game never called it, so it must have been sent during
        // init.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onActivityResult", "onNewIntent", "onDestroy"), SDKAPI.getInstance().getLifecycleCalls());
    }
}
