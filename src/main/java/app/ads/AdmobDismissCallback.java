/*
 * Full-screen callback for an AdMob interstitial that finishes a gated launch. On dismissal it
 * sets adState to 1 and starts the stored intent. On a show failure it leaves adState unchanged
 * and shows a loaded Facebook interstitial, or else launches directly. It clears loadingAd in both
 * cases.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdmobDismissCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final Intent intent;

    public AdmobDismissCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdsUtility.adState = 1;
        AdsUtility.loadingAd = null;
        AdsUtility.startWithTransition(activity, intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (AdsUtility.interstitialAd.isAdLoaded()) {
            AdsUtility.interstitialAd.show();
        } else {
            AdsUtility.startWithTransition(activity, intent);
        }
        AdsUtility.loadingAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
