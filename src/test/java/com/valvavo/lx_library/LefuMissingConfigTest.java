/*
 * With the lefu_bare manifest, init must fail, and the LX_SDK log must hold an init-failure line
 * saying the channel config could not be read.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvavo.lx_library.common.LxSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(GameRunner.class)
@Config(manifest = "lefu_bare")
public class LefuMissingConfigTest {

    @Test
    public void aMissingConfigFailsTheInit() throws Exception {
        Game game = new Game("lefu-config-app");
        assertEquals(LxSdk.ResultCode.INIT_FAILURE, game.init(false).getResultCode());
        // One matching entry is enough; whatever follows the colon is not checked.
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LX_SDK")) {
            logged |= item.msg.contains("Init failed: 乐茯渠道配置读取失败：");
        }
        assertTrue(logged);
    }
}
