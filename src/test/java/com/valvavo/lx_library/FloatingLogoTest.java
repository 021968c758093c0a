/*
 * After a login, checks the floating logo window. It starts at x 0 and fully opaque, and fades to
 * alpha 0.7 after three idle seconds. When dropped past the middle of the screen it snaps to the
 * right edge at full alpha. It leaves the window manager on pause and comes back on resume.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.valvavo.lx_library.channel.view.FloatWindow;
import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.utils.DisplayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

@RunWith(GameRunner.class)
public class FloatingLogoTest {

    @Test
    public void floatingLogoDocksSnapsAndFollowsTheGame() throws Exception {
        Game game = new Game("float-app");
        game.server.account("eve", "pw", true);
        game.init(false);
        game.login("eve", "pw");
        FloatWindow logo = game.logo();
        assertEquals(0, params(logo).x);
        assertEquals(1.0f, params(logo).alpha, 0);

        // Advancing the main looper's clock by three seconds runs the delayed fade without a real
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0.7f, params(logo).alpha, 0.001);

        // Dragged past the middle, it snaps to the right edge, whole and active again.
        int width = DisplayUtil.getDisplayWidth(game.activity);
        logo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // The drop point is 20 px past the middle of the display, so the logo snaps right, and x
        // becomes the display width minus the logo's width, the last spot where it fits whole.
        logo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, width / 2 + 20, 320, 0));
        logo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, width / 2 + 20, 320, 0));
        assertEquals(width - logo.getWidth(), params(logo).x);
        assertEquals(1.0f, params(logo).alpha, 0);

        LxSdk.onPause(game.activity);
        assertNull(game.logo());
        LxSdk.onResume(game.activity);
        assertNotNull(game.logo());
    }

    private static WindowManager.LayoutParams params(View logo) {
        return (WindowManager.LayoutParams) logo.getLayoutParams();
    }
}
