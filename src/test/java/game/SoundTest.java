/*
 * Checks SoundUtil through JSBridge on a live activity, reading its private player and pool by
 * reflection. Music loops and is released once the activity stops; a sound is loaded once and
 * replayed, and its pool is dropped on destroy.
 */
package game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class SoundTest extends GameTest {

    @Test
    public void musicLoopsUntilStopAndSoundsUntilDestroy() {
        start();
        // Robolectric's media player needs media info registered for the path before prepare can
        // succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/game/bgm.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        JSBridge.playMusic("/game/bgm.mp3");
        MediaPlayer music = ReflectionHelpers.getField(activity.getSoundUtil(), "mMediaPlayer");
        assertTrue(music.isPlaying() && music.isLooping());
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());

        JSBridge.playSound("/game/hit.ogg");
        SoundPool sounds = ReflectionHelpers.getField(activity.getSoundUtil(), "mSoundPool");
        // Completing the load fires the listener's play, and the second playSound plays the stored
        // id, which gives two playbacks.
        shadowOf(sounds).notifyPathLoaded("/game/hit.ogg", true);
        JSBridge.playSound("/game/hit.ogg");
        assertEquals(2, shadowOf(sounds).getPathPlaybacks("/game/hit.ogg").size());
        controller.destroy();
        assertNull(ReflectionHelpers.getField(activity.getSoundUtil(), "mSoundPool"));
    }

    @Test
    public void vibratesForTheGivenTime() {
        start();
        JSBridge.vibrate(300);
        assertEquals(300, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }
}
