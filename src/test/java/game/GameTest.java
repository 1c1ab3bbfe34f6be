/*
 * Base for the Robolectric tests. start sets up MainActivity with a fixed ANDROID_ID, runs 250 ms
 * of main-looper time, and exposes the controller and activity. finish destroys the activity after
 * each test unless the test already did.
 */
package game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Starts the game as Android does and reads what the engine and the game were told. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected MainActivity start() {
        // Set before setup so the activity reads the same device id on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(250);
        return activity;
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** What Java told the game, one natvieCallJs script each. */
    protected static List<String> game() {
        // Each entry is one script logged under the ConchJNI tag, in the order it was sent.
        return logs("ConchJNI");
    }

    @After
    public void finish() {
        // Skips an activity that a test has already destroyed.
        if (activity != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }
}
