// Stand-in for the player library's DefaultDataSourceFactory (ExoPlayer 2.9).
package y4;

import android.content.Context;

public class m_2 implements g_2.a {
    public m_2(Context context, String userAgent, k_2 bandwidthMeter) {
    }
}
