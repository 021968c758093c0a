/*
 * Runs init against the test server and expects INIT_SUCCESS with its message, then checks the log
 * level the SDK used under the LX_SDK tag.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Log;

import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.model.result.CallbackResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

@RunWith(GameRunner.class)
public class InitTest {

    @Test
    public void initSucceedsThroughTheServer() throws Exception {
        Game game = new Game("init-app");
        CallbackResult result = game.init(false);
        assertEquals(LxSdk.ResultCode.INIT_SUCCESS, result.getResultCode());
        assertEquals("初始化成功", result.getMsg());
        // The example game sets no valvavo_sdk_debug_mode: INFO and up, with no thread line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LX_SDK")) {
            // Every LX_SDK entry must be INFO or above, and none may be a thread line.
            assertFalse(item.type < Log.INFO || item.msg.startsWith("Thread: "));
        }
    }
}
