/*
 * Mutes and restores the music stream through one shared AudioManager. initVolume must run before
 * the other calls. stopVolume stores the current level and sets it to 0, and startVolume puts the
 * stored level back.
 */
package com.ralvero.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 首页视频静音：关掉媒体音量，再打开时恢复原来的音量
 */
public class VolumeUtils {
    private static VolumeUtils instance;
    private AudioManager audioManager;
    /**
     * The value is -1 until the first stopVolume. startVolume restores only a positive level, so
     * it does nothing before muting, or when the level was already 0 at that time.
     */
    private int volume = -1;

    private VolumeUtils() {
    }

    public static VolumeUtils getInstance() {
        if (instance == null) {
            instance = new VolumeUtils();
        }
        return instance;
    }

    public void initVolume(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 恢复静音前的音量
     */
    public void startVolume() {
        if (volume > 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /**
     * 记下当前音量后静音
     */
    public void stopVolume() {
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }
}
