// Stand-in for the player library's PlaybackParameters (ExoPlayer 2.9).
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
