// Stand-in for Google Mobile Ads' VideoOptions and its Builder.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public boolean startMuted = true;

        public VideoOptions build() { return new VideoOptions(); }
    }
}
