/*
 * Names ConstructedChannel in the valvavo_sdk_channel_sdk setting, checks that init builds exactly
 * one instance through its constructor, and then checks that login runs through that channel.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;

import com.valvavo.lx_library.common.LxSdk;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.Device;

@RunWith(GameRunner.class)
public class ChannelChoiceTest {

    @Test
    public void aChannelWithoutAHolderIsConstructed() throws Exception {
        Game game = new Game("constructed-app");
        // Set before init so that init builds this class; ConstructedChannel counts each
        // construction.
        Device.setting("valvavo_sdk_channel_sdk", ConstructedChannel.class.getName());
        assertEquals(LxSdk.ResultCode.INIT_SUCCESS, game.init(false).getResultCode());
        assertEquals(1, ConstructedChannel.created);

        // The server forces the real-name check, so cancelling it cancels the login.
        LxSdk.login(game.activity);
        game.await(LxSdk.ResultCode.LOGIN_CANCEL);
    }
}
