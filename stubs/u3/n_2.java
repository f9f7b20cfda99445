// Stand-in for the player library's ExoPlayerImpl (ExoPlayer 2.9): plays the windows on a clock.
package u3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.List;

public class n_2 {
    private static final long TIME_UNSET = -9223372036854775807L;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<y_2.b> listeners = new ArrayList<>();
    private final List<l4.h_2> windows = new ArrayList<>();
    private final Runnable endTask = this::onWindowEnd;
    boolean playWhenReady;
    int window;
    long duration = TIME_UNSET;
    float volume = 1f;
    private int state = 1;
    private long positionMs;
    private long startedAt;

    n_2(Context context) { this.context = context; }

    public void f0(y_2.b listener) { listeners.add(listener); }

    public z_2 c(a0_2 renderer) { return new z_2(renderer); }

    public boolean c0() { return state != 1 && duration != TIME_UNSET; }

    public void b(l4.j_2 source, boolean resetPosition, boolean resetState) {
        windows.clear();
        source.windows(windows);
        if (resetPosition) {
            window = 0;
            positionMs = 0;
        }
        state = 2;
        handler.post(this::openWindow);
    }

    public void T(boolean play) {
        if (play == playWhenReady) return;
        positionMs = position();
        playWhenReady = play;
        startedAt = SystemClock.elapsedRealtime();
        schedule();
        for (y_2.b l : copy()) l.b(playWhenReady, state);
    }

    public void k0(long ms) { X(window, ms); }

    public void X(int index, long ms) {
        boolean moved = index != window;
        window = index;
        positionMs = ms == TIME_UNSET ? 0 : ms;
        startedAt = SystemClock.elapsedRealtime();
        if (state < 3) return;
        if (moved || state == 4) {
            for (y_2.b l : copy()) l.d(1);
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
            for (y_2.b l : copy()) l.h(new h_2(e));
            return;
        }
        state = 3;
        startedAt = SystemClock.elapsedRealtime();
        schedule();
        for (y_2.b l : copy()) l.b(playWhenReady, 3);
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
            for (y_2.b l : copy()) l.d(0);
            openWindow();
        } else {
            positionMs = duration;
            state = 4;
            for (y_2.b l : copy()) l.b(playWhenReady, 4);
        }
    }

    private List<y_2.b> copy() { return new ArrayList<>(listeners); }
}
