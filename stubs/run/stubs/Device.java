package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the phone a game runs on, over Robolectric: what Android does unasked (running the
 * main thread, opening the activities that are started) is done here when asked.
 */
public final class Device {

    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    private Device() {
    }

    /**
     * Points the SDK at a server, the stand-in's url(), through its setting, the meta-data
     * valvavo_sdk_server_url.
     */
    public static void useServer(String url) {
        setting("valvavo_sdk_server_url", url);
    }

    /**
     * Sets one of the game's settings, a meta-data of its manifest.
     */
    public static void setting(String name, String value) {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString(name, value);
    }

    /**
     * Runs the main thread and opens each activity started until the condition holds, for 30 s at
     * most; tells whether it held.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    launch(intent);
                }
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> clazz = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // As on a phone, REORDER_TO_FRONT hands the intent to a live activity of that class.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                for (ActivityController<? extends Activity> controller : launched) {
                    if (controller.get().getClass() == clazz && !controller.get().isFinishing()) {
                        return controller.newIntent(intent).get();
                    }
                }
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(clazz, intent).setup();
            launched.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
