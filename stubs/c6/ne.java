// Stand-in for Google Mobile Ads' native-ad-loaded listener wrapper; ads never fill, so it never
// hands an ad over.
package c6;

import com.google.android.gms.ads.nativead.NativeAd;

public class ne {
    public final NativeAd.OnNativeAdLoadedListener a;

    public ne(NativeAd.OnNativeAdLoadedListener listener) { a = listener; }
}
