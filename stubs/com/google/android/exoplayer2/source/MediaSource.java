// Stand-in for the player library's MediaSource (ExoPlayer 2.9): the windows it plays, in order.
package com.google.android.exoplayer2.source;

import java.util.List;

public abstract class MediaSource {
    public abstract void windows(List<ExtractorMediaSource> out);
}
