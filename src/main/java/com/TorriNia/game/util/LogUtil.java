/*
 * Writes debug-level log lines, under the tag LogUtil when none is given.
 */
package com.TorriNia.game.util;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "LogUtil";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
