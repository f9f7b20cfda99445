// Stand-in for the player library's SimpleExoPlayer (ExoPlayer 2.9): renderers plus the engine.
package u3;

import android.content.Context;
import android.media.AudioManager;

public class d0_2 {
    public final a0_2[] a_4 = {new a0_2(2), new a0_2(1)};
    public final n_2 b_3;
    private final int audioSessionId;

    public d0_2(Context context) {
        b_3 = new n_2(context);
        audioSessionId = context.getSystemService(AudioManager.class).generateAudioSessionId();
    }

    public int getAudioSessionId() { return audioSessionId; }

    public void h(float volume) { b_3.volume = volume; }

    public boolean a0() { return b_3.playWhenReady; }

    public long getDuration() { return b_3.duration; }

    public long o0() { return b_3.position(); }

    public int l0() { return b_3.window; }

    public void a() { b_3.release(); }
}
