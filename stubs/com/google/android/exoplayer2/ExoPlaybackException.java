// Stand-in for the player library's ExoPlaybackException (ExoPlayer 2.9).
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) { super(cause); }
}
