/*
 * Uploads a role twice through LxSdk.uploadRole for a signed-in account. With a uid one above the
 * signed-in one, the callback gets an error message at once. With the right uid, it gets success
 * once the request completes, and the server then holds the role's name.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvavo.lx_library.channel.listener.ChannelUploadRoleCallback;
import com.valvavo.lx_library.common.LxSdk;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import stubs.Device;

@RunWith(GameRunner.class)
public class UploadRoleTest {

    @Test
    public void roleReachesTheServerAndTheChannel() throws Exception {
        Game game = new Game("role-app");
        game.server.account("hal", "pw", true);
        game.init(false);
        int uid = game.login("hal", "pw").getUid();
        List<String> answers = new ArrayList<>();
        ChannelUploadRoleCallback callback = new ChannelUploadRoleCallback() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onFailure(String error) {
                answers.add(error);
            }
        };

        LxSdk.uploadRole(game.activity, Game.roleInfo(uid + 1), callback);
        // The list is read right after the call, with no wait, so the wrong-uid error is given
        // synchronously, before any request.
        assertEquals(List.of("用户信息有误"), answers);
        LxSdk.uploadRole(game.activity, Game.roleInfo(uid), callback);
        // The right-uid answer only arrives after the server call, so the main looper is run until
        // a second answer is in the list.
        assertTrue(Device.waitFor(() -> answers.size() == 2));
        assertEquals("success", answers.get(1));
        // The stored role is read back from the server by the same uid.
        assertEquals("剑客", game.server.role(uid).get("role_name"));
    }
}
