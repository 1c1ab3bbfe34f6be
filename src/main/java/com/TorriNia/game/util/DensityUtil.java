/*
 * Reads the system display metrics on every call, so no Context is needed.
 */
package com.TorriNia.game.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes from the display's metrics, so they need no context.
 */
public class DensityUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getWindowWidth() {
        return metrics().widthPixels;
    }

    public static int getWindowHeight() {
        return metrics().heightPixels;
    }
}
