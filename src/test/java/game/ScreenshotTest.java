/*
 * Checks the storage-permission path behind JSBridge.screenShot. A grant starts
 * ScreenShotActivity, which saves one non-empty PNG, shows it and toasts the path. A refusal
 * toasts when a rationale may be shown and otherwise opens an alert dialog.
 */
package game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.ImageView;

import com.TorriNia.game.screenshot.ScreenShotActivity;
import com.xiaowanzi.bqdz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ScreenshotTest extends GameTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED, DENIED = PackageManager.PERMISSION_DENIED;

    @Test
    public void grantedStorageSavesAndShowsTheGameScreen() {
        start();
        JSBridge.screenShot();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // screenShot asks for external-storage write permission alone.
        assertArrayEquals(new String[]{WRITE}, request.requestedPermissions);
        // The grant is delivered by calling onRequestPermissionsResult directly with the request's
        // own code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{GRANTED});

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenShotActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is only recorded, so the test builds the screenshot activity from it
        // to run its onCreate.
        ScreenShotActivity screenshot = Robolectric.buildActivity(ScreenShotActivity.class, intent).setup().get();
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file in the pictures folder shows the save ran once.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        assertNotNull(((ImageView) screenshot.findViewById(R.id.screenshot_image)).getDrawable());
        assertEquals("截图已保存到 " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedStorageTellsOrSendsToSettings() {
        start();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        activity.onRequestPermissionsResult(MainActivity.WRITE_SD_CARD_REQUEST_CODE, new String[]{WRITE}, new int[]{DENIED});
        // When Android would show a rationale, the refusal is only toasted, with no dialog.
        assertEquals("sd卡权限申请失败", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        activity.onRequestPermissionsResult(MainActivity.WRITE_SD_CARD_REQUEST_CODE, new String[]{WRITE}, new int[]{DENIED});
        // With no rationale, as after a permanent refusal, an alert dialog is shown instead.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // At a start below API 29, a refused phone state with storage granted opens no screenshot.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        // Results pair with permissions by position, so DENIED applies to phone state and GRANTED
        // to storage.
        activity.onRequestPermissionsResult(MainActivity.START_WRITE_AND_PHONE_STATE,
                new String[]{Manifest.permission.READ_PHONE_STATE, WRITE}, new int[]{DENIED, GRANTED});
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
