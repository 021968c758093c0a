/*
 * Tests both ways out of the exit flow: cancelling the exit dialog reports EXIT_CANCEL, and a
 * confirmed exit ends the process. Because the confirmed exit ends the process, each exit case
 * runs in a child JVM that main starts with one nested test class. The child prints the result
 * code its callback receives and then waits on a condition that never holds. The child can
 * therefore end with status 0 only when the SDK ends the process; otherwise main exits with 2.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.channel.dialog.ChooseDialog;
import com.valvavo.lx_library.common.LxSdk;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;

import stubs.Device;

@RunWith(GameRunner.class)
public class ExitTest {

    @Test
    public void cancelKeepsTheGame() throws Exception {
        Game game = new Game("exit-app");
        LxSdk.exitGame(game.activity, game.results::add);
        game.screen(ChooseDialog.class);
        assertEquals("确定退出游戏", ((TextView) game.view("dialog_message")).getText().toString());
        game.tap("cancel");
        game.await(LxSdk.ResultCode.EXIT_CANCEL);
        // Even after a cancel, the LxActivity that hosted the dialog must be finishing.
        assertTrue(LxActivity.instance.isFinishing());
    }

    /**
     * EXIT_SUCCESS ends the process, so each exit runs in a JVM of its own, which must end with 0
     * right after the game heard the result.
     */
    @Test
    public void confirmedExitEndsTheProcess() throws Exception {
        for (Class<?> exit : new Class<?>[]{OfficialExit.class, LefuExit.class}) {
            // The child uses this JVM's own java binary and class path, turns off pre-instrumented
            // jars and caps JIT tiering at level 1.
            Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                    "-Drobolectric.usePreinstrumentedJars=false", "-XX:TieredStopAtLevel=1", "-cp", System.getProperty("java.class.path"),
                    ExitTest.class.getName(), exit.getName()).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // The child's output is the failure message, so a failing run shows what the child
            // printed.
            assertEquals(output, 0, process.waitFor());
            assertTrue(output, output.contains("exit result " + LxSdk.ResultCode.EXIT_SUCCESS));
        }
    }

    public static void main(String[] args) throws Exception {
        JUnitCore.runClasses(Class.forName(args[0]));
        // Reached only when the exit did not end the process.
        System.exit(2);
    }

    @RunWith(GameRunner.class)
    public static class OfficialExit {
        @Test
        public void exit() throws Exception {
            Game game = new Game("exit-app");
            LxSdk.exitGame(game.activity, result -> System.out.println("exit result " + result.getResultCode()));
            game.screen(ChooseDialog.class);
            game.tap("ok");
            // The condition never holds, so this returns only if the process outlives the wait,
            // and main then exits with 2.
            Device.waitFor(() -> false);
        }
    }

    @RunWith(GameRunner.class)
    @Config(manifest = "lefu")
    public static class LefuExit {
        @Test
        public void exit() throws Exception {
            Game game = new Game("lefu-exit-app");
            game.init(false);
            LxSdk.exitGame(game.activity, result -> System.out.println("exit result " + result.getResultCode()));
            // Unlike OfficialExit, no dialog is tapped here; with the lefu manifest, the exit
            // result and the end of the process must come without any player input.
            Device.waitFor(() -> false);
        }
    }
}
