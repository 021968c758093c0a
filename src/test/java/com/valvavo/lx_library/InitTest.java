package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.model.InitParams;
import com.valvavo.lx_library.model.result.InitResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.Device;
import stubs.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkServer.start();
        server.app("init-app", "init-key");
        Device.useServer(server);
    }

    @Test
    public void initSucceedsThroughTheServer() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<InitResult> results = new ArrayList<>();
        InitParams params = new InitParams();
        params.appId = "init-app";
        params.appKey = "init-key";
        LxSdk.init(game, params, results::add);
        assertTrue(Device.waitFor(() -> !results.isEmpty()));
        assertEquals(LxSdk.ResultCode.INIT_SUCCESS, results.get(0).getResultCode());
        assertEquals("初始化成功", results.get(0).getMsg());
    }
}
