// Stand-in for the AndPermission library: asks the user to grant permissions in the app's settings.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingDialog {
    private final AlertDialog.Builder mBuilder;

    /**
     * The text is fixed in this stub, while the library's dialog has setters for its title,
     * message and buttons.
     */
    SettingDialog(final Activity activity, final int requestCode) {
        mBuilder = new AlertDialog.Builder(activity)
                .setTitle("权限申请失败")
                .setMessage("您拒绝了必要的权限，请在设置中授权。")
                .setPositiveButton("设置", (dialog, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)), requestCode))
                .setNegativeButton("取消", null);
    }

    public void show() {
        mBuilder.show();
    }
}
