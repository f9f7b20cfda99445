// Stand-in for the player library's ExoPlayerImpl (ExoPlayer 2.9): plays the windows on a clock.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import java.util.ArrayList;
import java.util.List;

class ExoPlayerImpl {
    private static final long TIME_UNSET = -9223372036854775807L;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private final List<ExtractorMediaSource> windows = new ArrayList<>();
    private final Runnable endTask = this::onWindowEnd;
    boolean playWhenReady;
    int window;
    long duration = TIME_UNSET;
    private int state = 1;
    private long positionMs;
    private long startedAt;

    ExoPlayerImpl(Context context) { this.context = context; }

    void addListener(Player.EventListener listener) { listeners.add(listener); }

    PlayerMessage createMessage(Renderer renderer) { return new PlayerMessage(renderer); }

    /**
     * Seekable here means only that the opened file's duration is known, not what the real
     * timeline says.
     */
    boolean isCurrentWindowSeekable() { return state != 1 && duration != TIME_UNSET; }

    /**
     * Unlike the real player, preparing ignores resetState and enters state 2 without telling
     * listeners; the file is opened only on a later main-loop turn.
     */
    void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        windows.clear();
        source.windows(windows);
        if (resetPosition) {
            window = 0;
            positionMs = 0;
        }
        state = 2;
        handler.post(this::openWindow);
    }

    void setPlayWhenReady(boolean play) {
        if (play == playWhenReady) return;
        positionMs = position();
        playWhenReady = play;
        startedAt = SystemClock.elapsedRealtime();
        schedule();
        for (Player.EventListener l : copy()) l.onPlayerStateChanged(playWhenReady, state);
    }

    void seekTo(long ms) { seekTo(window, ms); }

    /**
     * Unlike the real player, only a seek to another window or after the end reports a
     * discontinuity, and no seek reports onSeekProcessed.
     */
    void seekTo(int index, long ms) {
        boolean moved = index != window;
        window = index;
        positionMs = ms == TIME_UNSET ? 0 : ms;
        startedAt = SystemClock.elapsedRealtime();
        if (state < 3) return;
        if (moved || state == 4) {
            for (Player.EventListener l : copy()) l.onPositionDiscontinuity(1);
            openWindow();
        } else {
            schedule();
        }
    }

    long position() {
        if (state != 3 || !playWhenReady) return positionMs;
        long now = positionMs + SystemClock.elapsedRealtime() - startedAt;
        return duration == TIME_UNSET ? now : Math.min(now, duration);
    }

    void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = 1;
    }

    private void openWindow() {
        handler.removeCallbacks(endTask);
        try {
            duration = windows.get(window).open(context);
        } catch (Exception e) {
            state = 1;
            for (Player.EventListener l : copy()) l.onPlayerError(new ExoPlaybackException(e));
            return;
        }
        state = 3;
        startedAt = SystemClock.elapsedRealtime();
        schedule();
        for (Player.EventListener l : copy()) l.onPlayerStateChanged(playWhenReady, 3);
    }

    private void schedule() {
        handler.removeCallbacks(endTask);
        if (state == 3 && playWhenReady && duration != TIME_UNSET) {
            handler.postDelayed(endTask, Math.max(0, duration - position()));
        }
    }

    private void onWindowEnd() {
        if (window < windows.size() - 1) {
            window++;
            positionMs = 0;
            for (Player.EventListener l : copy()) l.onPositionDiscontinuity(0);
            openWindow();
        } else {
            positionMs = duration;
            state = 4;
            for (Player.EventListener l : copy()) l.onPlayerStateChanged(playWhenReady, 4);
        }
    }

    private List<Player.EventListener> copy() { return new ArrayList<>(listeners); }
}
