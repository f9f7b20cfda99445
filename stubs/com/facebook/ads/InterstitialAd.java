// Stand-in for Audience Network's InterstitialAd: never loaded, so never shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    /**
     * Context and placement ID are ignored, unlike the real class.
     */
    public InterstitialAd(Context context, String placementId) {}

    public boolean isAdLoaded() { return false; }

    public void show() {}

    public InterstitialLoadAdConfig buildLoadAdConfig() { return new InterstitialLoadAdConfig(this); }

    public void loadAd(InterstitialLoadAdConfig config) { config.load(); }

    public static class InterstitialLoadAdConfig extends LoadConfig<InterstitialLoadAdConfig, InterstitialAdListener> {
        InterstitialLoadAdConfig(Ad ad) { super(ad); }
    }
}
