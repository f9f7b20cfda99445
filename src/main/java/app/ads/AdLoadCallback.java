package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Overrides nothing, so only the behaviour of InterstitialAdLoadCallback applies.
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
}
