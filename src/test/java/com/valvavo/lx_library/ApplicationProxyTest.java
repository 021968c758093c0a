/*
 * Tests the application loading of the SDK under the lefu manifest. The first test checks that
 * LefuApplication is the first loaded application and that the recording application saw
 * attachBaseContext and onCreate. It then checks that each callback sent to the running
 * Application reaches it every time. The second test registers lifecycle callbacks on an
 * Application that Android never ran and expects them to fire for a real activity. The third
 * checks the format of the debug log written by LxSdk.onCreate.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.valvavo.lx_library.channel.LefuApplication;
import com.valvavo.lx_library.common.ApplicationLoader;
import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(GameRunner.class)
@Config(manifest = "lefu")
public class ApplicationProxyTest {

    @Test
    public void loadedApplicationsGetEachCallbackEveryTime() {
        assertTrue(ApplicationLoader.getInstance().getApplications().get(0) instanceof LefuApplication);
        assertTrue(RecordingApplication.calls.containsAll(List.of("attachBaseContext", "onCreate")));

        Application application = RuntimeEnvironment.getApplication();
        // Two rounds, so a count of 2 shows that each call is passed on every time, not only the
        // first.
        for (int i = 0; i < 2; i++) {
            application.onTrimMemory(Application.TRIM_MEMORY_RUNNING_LOW);
            application.onLowMemory();
            application.onConfigurationChanged(new Configuration());
        }
        // onTerminate is sent once and must be counted once.
        application.onTerminate();
        assertEquals(2, Collections.frequency(RecordingApplication.calls, "onTrimMemory"));
        assertEquals(2, Collections.frequency(RecordingApplication.calls, "onLowMemory"));
        assertEquals(2, Collections.frequency(RecordingApplication.calls, "onConfigurationChanged"));
        assertEquals(1, Collections.frequency(RecordingApplication.calls, "onTerminate"));
    }

    @Test
    public void callbacksOfAnApplicationAndroidDoesNotRunGoToTheRunningOne() {
        // A plain Application that Android never attached; setAppCallbacks is expected to send its
        // registrations to the running Application.
        Application loaded = new Application();
        AppUtils.setAppCallbacks(loaded);
        List<Activity> created = new ArrayList<>();
        loaded.registerActivityLifecycleCallbacks(new RecordingCallbacks(created));
        // create() fires onActivityCreated, so the list must hold exactly this activity and
        // nothing else.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertEquals(List.of(activity), created);
    }

    @Test
    public void debugModeLogsAtDebugWithTheThreadAndTwoMethods() {
        // Cleared so that the first LX_SDK entry is the one from this onCreate.
        ShadowLog.clear();
        LxSdk.onCreate(Robolectric.buildActivity(Activity.class).get());
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("LX_SDK").get(0);
        assertEquals(Log.DEBUG, item.type);
        String[] lines = item.msg.split("\n");
        // Four lines: the thread name, two caller frames, then the message, as the
        // PrettyFormatStrategy defaults give.
        assertEquals(4, lines.length);
        assertTrue(lines[0].startsWith("Thread: "));
        assertTrue(lines[1].startsWith(LxSdk.class.getName() + ".onCreate"));
        // lines[2] is left unchecked; it is the frame of this test method that called
        // LxSdk.onCreate.
        assertEquals("onCreate", lines[3]);
    }

    /**
     * Records only created activities; the other callbacks do nothing.
     */
    private static class RecordingCallbacks implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> created;

        RecordingCallbacks(List<Activity> created) {
            this.created = created;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            created.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
