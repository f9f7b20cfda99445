// Stand-in for Audience Network's banner AdView: shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    /**
     * Placement ID and size are ignored, unlike the real banner.
     */
    public AdView(Context context, String placementId, AdSize size) { super(context); }

    public AdViewLoadConfig buildLoadAdConfig() { return new AdViewLoadConfig(this); }

    public void loadAd(AdViewLoadConfig config) { config.load(); }

    public static class AdViewLoadConfig extends LoadConfig<AdViewLoadConfig, AdListener> {
        AdViewLoadConfig(Ad ad) { super(ad); }
    }
}
