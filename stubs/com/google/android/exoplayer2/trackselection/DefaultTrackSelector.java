// Stand-in for the player library's DefaultTrackSelector (ExoPlayer 2.9).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory factory) {
    }
}
