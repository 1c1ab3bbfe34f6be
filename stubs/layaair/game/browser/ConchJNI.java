// Stand-in for the LayaAir engine (not rebuilt): logs each script the app hands the game.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
