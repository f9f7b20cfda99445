/*
 * Full-screen callback that launchWithAd attaches to the AdMob interstitial in its Facebook
 * branch. Dismissal sets adState to 1, clears loadingAd and starts the stored intent. A show
 * failure leaves adState unchanged and shows a loaded Facebook interstitial or else launches
 * directly.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FacebookDismissCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final Intent intent;

    public FacebookDismissCallback(Activity activity, Intent intent) {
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
