// Stand-in for the AndPermission library: a runtime permission request through Android.
package com.yanzhenjie.permission;

import android.app.Activity;

public class Request {
    private final Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions;

    Request(Activity activity) {
        mActivity = activity;
    }

    public Request requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * Always asks Android, while the library answers at once when every permission is already
     * granted.
     */
    public void send() {
        mActivity.requestPermissions(mPermissions, mRequestCode);
    }
}
