// Stand-in for the player library's DataSource (ExoPlayer 2.9) with its Factory.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
