// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.vastplayer.system;

import android.media.MediaPlayer;

import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;

public final class SystemMediaPlayer implements VideoPlayer {
    private final MediaPlayer mediaPlayer;
    private float volume = 1f;

    public SystemMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public float getCurrentVolume() {
        return volume;
    }

    public static void a(SystemMediaPlayer player, VideoPlayer.OnVolumeChangeListener listener) {
        listener.onVolumeChanged(player.volume);
    }
}
