// Stand-in for the player library's Timeline (ExoPlayer 2.9).
package com.google.android.exoplayer2;

public class Timeline {
}
