// Stand-in for Google Mobile Ads' interstitial load callback wrapper.
package c6;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class xk2<T> {
    public final InterstitialAdLoadCallback a;
    public final T b;

    public xk2(InterstitialAdLoadCallback callback, T loader) {
        a = callback;
        b = loader;
    }
}
