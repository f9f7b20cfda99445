// Stand-in for the player library's TrackSelectionArray (ExoPlayer 2.9).
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
