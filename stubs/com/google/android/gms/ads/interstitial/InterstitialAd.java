// Stand-in for Google Mobile Ads' InterstitialAd.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Lacks the real static load method.
 */
public abstract class InterstitialAd {
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
