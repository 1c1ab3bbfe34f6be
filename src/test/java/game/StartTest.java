/*
 * Runs MainActivity under Robolectric and checks its start-up: the game view and ad containers,
 * one tracking init, the OAID read through JSBridge, the permission request that delays tracking
 * below API 29, lifecycle calls reaching the engine only once it has loaded, and the update check.
 * The checks read back the messages logged under a tag through logs(tag), so they count and order
 * what was logged.
 */
package game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaowanzi.bqdz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

public class StartTest extends GameTest {
    /**
     * The message the Tracking stub logs for init, with the key and channel the app passes.
     */
    private static final String TRACKING = "init appKey=YOUR_REYUN_APPKEY channelId=YOUR_REYUN_CHANNEL";

    @Test
    public void startShowsTheGameUnderTheAdContainers() {
        start();
        FrameLayout game = activity.findViewById(R.id.game_layout);
        assertEquals(activity.getString(R.string.gameURL), ((TextView) game.getChildAt(0)).getText().toString());
        for (int id : new int[]{R.id.banner_container, R.id.splash_container, R.id.native_banner_container, R.id.ad_splash_container}) {
            assertNotNull(activity.findViewById(id));
        }
        // A singleton list, so a second init would fail this check as well.
        assertEquals(Collections.singletonList(TRACKING), logs("Tracking"));
        assertEquals("device-1", JSBridge.getOAID());
    }

    @Test
    public void belowApi29TrackingWaitsForTheStorageGrant() {
        // SDK_INT is static final; rewriting it to P (API 28) sends the activity down its pre-Q
        // path, and the finally block resets it for the other tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
            assertNotNull(activity.findViewById(R.id.game_layout));
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(MainActivity.START_WRITE_AND_PHONE_STATE, request.requestCode);
            // Compared as ordered lists, so phone state must come before storage.
            assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    Arrays.asList(request.requestedPermissions));
            // Nothing is tracked until the permission result arrives.
            assertTrue(logs("Tracking").isEmpty());
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            assertEquals(Collections.singletonList(TRACKING), logs("Tracking"));

            // A refused phone state with storage granted starts tracking too.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
            // With the rationale flag set, Android would still ask for phone state; this second
            // result logs a second init.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
            assertEquals(Arrays.asList(TRACKING, TRACKING), logs("Tracking"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    @Test
    public void lifecycleReachesTheEngineOnlyOnceLoaded() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Before the engine has loaded, these calls leave no GameEngine entry.
        controller.pause().resume();
        assertTrue(logs("GameEngine").isEmpty());
        idle(250);
        controller.pause().resume().pause().stop().destroy();
        // Entries 1 to 4 must be exactly these calls, so the early pause and resume were not
        // replayed and stop() adds none.
        assertEquals(Arrays.asList("onPause", "onResume", "onPause", "onDestory"),
                logs("GameEngine").subList(1, 5));
    }

    @Test
    public void updateCheckStartsTheEngineOrAsksForANetwork() {
        start();
        // The AutoUpdateAPK stub answers 1 at once, so with a network this check adds an engine
        // start, making 2.
        activity.checkApkUpdate(activity);
        assertEquals(2, engineStarts());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.checkApkUpdate(activity);
        // The positive button opens the wireless settings for a result under AR_CHECK_UPDATE, and
        // the engine does not start yet.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);
        assertEquals(2, engineStarts());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the settings result starts the engine, so the count reaches 3.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(3, engineStarts());

        shadowOf(cm).setActiveNetworkInfo(null);
        activity.checkApkUpdate(activity);
        // The negative button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    /**
     * Engine starts are the GameEngine messages that begin with init.
     */
    private static long engineStarts() {
        return logs("GameEngine").stream().filter(m -> m.startsWith("init")).count();
    }
}
