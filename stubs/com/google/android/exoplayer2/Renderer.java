// Stand-in for the player library's Renderer (ExoPlayer 2.9): track type and the last message it got.
package com.google.android.exoplayer2;

public class Renderer {
    private final int trackType;
    public int messageType;
    public Object payload;

    public Renderer(int trackType) { this.trackType = trackType; }

    public int getTrackType() { return trackType; }
}
