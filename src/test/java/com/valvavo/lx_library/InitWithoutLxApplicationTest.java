/*
 * Replaces the test application with a plain android.app.Application through @Config, and expects
 * init to answer INIT_FAILURE because the application is not an LxApplication.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.valvavo.lx_library.common.LxSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(GameRunner.class)
@Config(application = Application.class)
public class InitWithoutLxApplicationTest {

    @Test
    public void initFailsWhenTheApplicationIsNotAnLxApplication() throws Exception {
        Game game = new Game("plain-app");
        assertEquals(LxSdk.ResultCode.INIT_FAILURE, game.init(false).getResultCode());
    }
}
