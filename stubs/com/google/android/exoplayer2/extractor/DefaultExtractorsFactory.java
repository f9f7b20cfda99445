// Stand-in for the player library's DefaultExtractorsFactory (ExoPlayer 2.9).
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
