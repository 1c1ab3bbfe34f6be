// Stand-in for androidx.core (Google's repository is not reachable here).
package androidx.core.os;

import android.os.Build;

public class BuildCompat {
    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
