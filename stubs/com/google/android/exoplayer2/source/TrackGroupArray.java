// Stand-in for the player library's TrackGroupArray (ExoPlayer 2.9).
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
