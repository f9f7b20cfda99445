// Stand-in for the player library's SimpleExoPlayer (ExoPlayer 2.9): renderers plus the engine.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioManager;
import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
    /**
     * Public here, where the real array is protected; messages sent to these renderers are only
     * stored.
     */
    public final Renderer[] renderers = {new Renderer(2), new Renderer(1)};
    private final ExoPlayerImpl player;
    private final int audioSessionId;
    private float volume = 1f;

    public SimpleExoPlayer(Context context) {
        player = new ExoPlayerImpl(context);
        audioSessionId = context.getSystemService(AudioManager.class).generateAudioSessionId();
    }

    public int getAudioSessionId() { return audioSessionId; }

    /**
     * Only stored; unlike the real player, no audio plays, so volume changes nothing.
     */
    public void setVolume(float volume) { this.volume = volume; }

    public boolean getPlayWhenReady() { return player.playWhenReady; }

    public long getDuration() { return player.duration; }

    public long getCurrentPosition() { return player.position(); }

    public int getCurrentWindowIndex() { return player.window; }

    public void addListener(Player.EventListener listener) { player.addListener(listener); }

    public PlayerMessage createMessage(Renderer target) { return player.createMessage(target); }

    public boolean isCurrentWindowSeekable() { return player.isCurrentWindowSeekable(); }

    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        player.prepare(source, resetPosition, resetState);
    }

    public void setPlayWhenReady(boolean playWhenReady) { player.setPlayWhenReady(playWhenReady); }

    public void seekTo(long positionMs) { player.seekTo(positionMs); }

    public void seekTo(int windowIndex, long positionMs) { player.seekTo(windowIndex, positionMs); }

    public void release() { player.release(); }
}
