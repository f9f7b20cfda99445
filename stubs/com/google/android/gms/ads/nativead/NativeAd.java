// Stand-in for Google Mobile Ads' NativeAd with its Image and its loaded listener.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract Double getStarRating();

    public static class Image {
        public final Drawable b_3;

        public Image(Drawable drawable) { b_3 = drawable; }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
