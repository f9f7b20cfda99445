// Stand-in for the player library's ConcatenatingMediaSource (ExoPlayer 2.9).
package com.google.android.exoplayer2.source;

import java.util.List;

public class ConcatenatingMediaSource extends MediaSource {
    private final MediaSource[] sources;

    public ConcatenatingMediaSource(MediaSource... sources) { this.sources = sources; }

    /**
     * The real class has no such method.
     */
    @Override
    public void windows(List<ExtractorMediaSource> out) {
        for (MediaSource source : sources) source.windows(out);
    }
}
