package com.valvavo.example;

import static org.junit.Assert.assertTrue;

import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.channel.dialog.LoginDialog;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.Device;
import stubs.SdkServer;

/**
 * Starts the example game on Robolectric, the device here, against the SDK server stand-in of
 * stubs/: mvn -q test-compile exec:exec@example
 */
public class ExampleLauncher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code lets a shell or build step tell a failed run from a passing one.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {

        @Test
        public void start() throws Exception {
            SdkServer server = SdkServer.start();
            // Registers the same id and key that GameActivity sends in its InitParams.
            server.app(GameActivity.APP_ID, GameActivity.APP_KEY);
            Device.useServer(server.url());
            System.out.println("SDK server stand-in at " + server.url());
            // setup() takes the splash through create, start and resume; from there the splash
            // opens GameActivity, whose init callback starts the login.
            Robolectric.buildActivity(ExampleSplashActivity.class).setup();
            // Both checks are needed: LxActivity.instance alone exists before the login dialog is
            // shown.
            assertTrue(Device.waitFor(() -> LxActivity.instance != null
                    && ShadowDialog.getLatestDialog() instanceof LoginDialog && ShadowDialog.getLatestDialog().isShowing()));
            System.out.println("login dialog open: " + ShadowDialog.getLatestDialog().getClass().getSimpleName());
        }
    }
}
