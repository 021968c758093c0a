/*
 * Drives a full channel payment under the lefu manifest. After an init and a login, a first pay
 * fails until a role is uploaded. The role upload then succeeds and SDKAPI records the role, and a
 * second pay reaches the channel's pay call. The final assertions read the PayParams that SDKAPI
 * kept, checking that the order, amount, role, server, product, notify address and cp order string
 * were carried through from the pay info and the uploaded role.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kyzh.gamesdk.api.SDKAPI;
import com.kyzh.gamesdk.bean.params.PayParams;
import com.valvavo.lx_library.channel.listener.ChannelUploadRoleCallback;
import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.model.result.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.Device;

@RunWith(GameRunner.class)
@Config(manifest = "lefu")
public class LefuPayTest {

    @Test
    public void channelPaysWithTheRoleAndTheOrder() throws Exception {
        Game game = new Game("lefu-pay-app");
        game.init(false);
        LxSdk.login(game.activity);
        // The uid comes from the LoginResult awaited on LOGIN_SUCCESS and is reused for both the
        // pay info and the role info, so the pay rule's user check accepts it.
        int uid = ((LoginResult) game.await(LxSdk.ResultCode.LOGIN_SUCCESS)).getUid();

        LxSdk.pay(game.activity, Game.payInfo(uid, "cp9", "6"), game.results::add);
        assertEquals("乐茯支付前需先上报角色信息", game.await(LxSdk.ResultCode.PAY_FAILURE).getMsg());

        List<String> upload = new ArrayList<>();
        LxSdk.uploadRole(game.activity, Game.roleInfo(uid), new ChannelUploadRoleCallback() {
            @Override
            public void onSuccess() {
                upload.add("success");
            }

            @Override
            public void onFailure(String error) {
                upload.add(error);
            }
        });
        // The role upload answers asynchronously, so this polls until the callback has recorded
        // "success"; reading SDKAPI's role before that would race the answer.
        assertTrue(Device.waitFor(() -> upload.contains("success")));
        assertEquals("r7", SDKAPI.getInstance().getRole().getRoleId());
        assertEquals("0", SDKAPI.getInstance().getRole().getPower());

        // channel_pay 1: the channel SDK pays, and its stand-in never takes money.
        LxSdk.pay(game.activity, Game.payInfo(uid, "cp9", "6"), game.results::add);
        assertEquals("乐茯支付失败，code=-2，msg=未支付", game.await(LxSdk.ResultCode.PAY_FAILURE).getMsg());
        PayParams pay = SDKAPI.getInstance().getPayParams();
        // The game order starts with "P", so it is the SDK's own order number, distinct from the
        // cp order "cp9", which arrives separately as the extension.
        assertTrue(pay.getGorder().startsWith("P"));
        assertEquals("6", pay.getMoney());
        assertEquals("r7", pay.getRoleID());
        assertEquals("s1", pay.getServerID());
        assertEquals("gems_60", pay.getProductId());
        assertEquals("https://game.example/lefu/notify", pay.getNotifyUrl());
        assertEquals("cp9", pay.getExtension());
    }
}
