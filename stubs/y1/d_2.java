// Stand-in for the player library's factory (ExoPlayer 2.9 ExoPlayerFactory).
package y1;

import android.content.Context;
import u3.d0_2;

public final class d_2 {
    public static d0_2 l(Context context, w4.c_2 trackSelector) {
        return new d0_2(context);
    }
}
