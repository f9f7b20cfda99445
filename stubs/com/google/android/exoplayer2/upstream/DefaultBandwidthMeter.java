// Stand-in for the player library's DefaultBandwidthMeter (ExoPlayer 2.9).
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
