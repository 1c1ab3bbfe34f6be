/*
 * Plays game audio. playMusic replaces any current track with a new looping MediaPlayer. playSound
 * keeps one lazily built SoundPool with a path-to-id map, so each file is loaded once and later
 * calls replay it.
 */
package com.TorriNia.game.util;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * 背景音乐和音效: one looping piece of music at a time, and short sounds from a SoundPool.
 */
public class SoundUtil {
    private MediaPlayer mMediaPlayer;
    private SoundPool mSoundPool;
    private Map<String, Integer> mSoundIds = new HashMap<>();

    public void playMusic(String path) {
        // Releasing first keeps at most one music player alive; on failure the half-built player
        // is released too.
        relaseMusic();
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setLooping(true);
            // prepare blocks the calling thread until the file is ready to play.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            LogUtil.log("playMusic error:" + e.getMessage());
            relaseMusic();
        }
    }

    public void playSound(String path) {
        if (mSoundPool == null) {
            mSoundPool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME).build()).build();
            // A sound plays once its first load has finished.
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if (status == 0) {
                        soundPool.play(sampleId, 1, 1, 0, 0, 1);
                    }
                }
            });
        }
        // The first call for a path only starts the load, and the listener plays it when loading
        // succeeds. Later calls play the stored id directly.
        Integer soundId = mSoundIds.get(path);
        if (soundId == null) {
            mSoundIds.put(path, mSoundPool.load(path, 1));
        } else {
            mSoundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }

    public void relaseMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void relaseSound() {
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
            // The ids belong to the released pool, so they are dropped; the next playSound builds
            // a fresh pool and loads again.
            mSoundIds.clear();
        }
    }
}
