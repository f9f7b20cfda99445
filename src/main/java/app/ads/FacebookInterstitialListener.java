package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Attached in AdGateActivity.onCreate. Navigation after dismissal relies on launchWithAd having
 * stored pendingActivity and pendingIntent before show().
 */
public final class FacebookInterstitialListener implements InterstitialAdListener {
    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdsUtility.adState = 1;
        AdsUtility.startWithTransition(AdsUtility.pendingActivity, AdsUtility.pendingIntent);
    }

    /**
     * No navigation here; launchWithAd only calls show() when isAdLoaded is true.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Interstitial ad failed to load
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
    }
}
