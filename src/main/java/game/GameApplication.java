/*
 * Keeps the running Application in a static field from onCreate on; getInstance returns null
 * before then.
 */
package game;

import android.app.Application;

public class GameApplication extends Application {

    private static GameApplication sInstance;

    public static GameApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
