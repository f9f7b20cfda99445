// Stand-in for Audience Network's NativeAd: never loaded, so it has no assets.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {}

    public NativeLoadAdConfig buildLoadAdConfig() { return new NativeLoadAdConfig(this); }

    public void loadAd(NativeLoadAdConfig config) { config.load(); }

    public void unregisterView() {}

    public String getAdvertiserName() { return null; }

    public String getAdBodyText() { return null; }

    public String getAdSocialContext() { return null; }

    public boolean hasCallToAction() { return false; }

    public String getAdCallToAction() { return null; }

    public String getSponsoredTranslation() { return null; }

    /**
     * Does nothing here; the real method wires these views up for click and impression tracking.
     */
    public void registerViewForInteraction(View view, MediaView media, MediaView icon, List<View> clickable) {}

    public static class NativeLoadAdConfig extends LoadConfig<NativeLoadAdConfig, NativeAdListener> {
        NativeLoadAdConfig(Ad ad) { super(ad); }
    }
}
