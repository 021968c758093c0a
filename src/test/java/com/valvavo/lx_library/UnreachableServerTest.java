/*
 * Checks that LxSdk.init fails cleanly when its server url points at a local port nothing listens
 * on. The init callback must receive INIT_FAILURE. A line holding the network-failure message must
 * also be logged under the LX_SDK tag.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.model.InitParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import stubs.Device;

@RunWith(GameRunner.class)
public class UnreachableServerTest {

    @Test
    public void aServerThatCannotBeReachedFailsTheInit() throws Exception {
        int port;
        // Port 0 makes the OS pick a free port. Closing the socket at once leaves that port with
        // no listener, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Device.useServer("http://127.0.0.1:" + port);
        List<Integer> codes = new ArrayList<>();
        InitParams params = new InitParams();
        params.appId = "offline-app";
        params.appKey = "offline-key";
        LxSdk.init(Robolectric.buildActivity(android.app.Activity.class).setup().get(), params,
                result -> codes.add(result.getResultCode()));
        // Device.waitFor keeps running the main looper and opening started activities until a
        // result code arrives, giving up after 30 s.
        assertTrue(Device.waitFor(() -> !codes.isEmpty()));
        assertEquals(LxSdk.ResultCode.INIT_FAILURE, (int) codes.get(0));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LX_SDK")) {
            // The |= keeps any earlier match, so one matching entry among all LX_SDK logs is
            // enough.
            logged |= item.msg.contains("Init failed: 网络连接失败，请检查网络后重试");
        }
        assertTrue(logged);
    }
}
