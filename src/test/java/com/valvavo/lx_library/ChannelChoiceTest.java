package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.valvavo.lx_library.common.LxSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(GameRunner.class)
public class ChannelChoiceTest {

    @Test
    public void aChannelWithoutAHolderIsConstructed() throws Exception {
        Game game = new Game("constructed-app");
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("valvavo_sdk_channel_sdk", ConstructedChannel.class.getName());
        assertEquals(LxSdk.ResultCode.INIT_SUCCESS, game.init(false).getResultCode());
        assertEquals(1, ConstructedChannel.created);
    }
}
