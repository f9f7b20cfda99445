package app.ads;

import android.app.Activity;
import android.content.Intent;

public final class AdmobDismissCallback extends b5.l_2 {
    public final Activity activity;
    public final Intent intent;

    public AdmobDismissCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * Sets adState to 1, then clears loadingAd so the next AdGateActivity.onCreate requests
     * another, then navigates.
     */
    @Override
    public void a() {
        AdsUtility.adState = 1;
        AdsUtility.loadingAd = null;
        AdsUtility.startWithTransition(activity, intent);
    }

    /**
     * interstitialAd must be non-null here. adState is left unchanged, so a shown Facebook ad sets
     * it on dismissal.
     */
    @Override
    public void b(b5.a adError) {
        if (AdsUtility.interstitialAd.isAdLoaded()) {
            AdsUtility.interstitialAd.show();
        } else {
            AdsUtility.startWithTransition(activity, intent);
        }
        AdsUtility.loadingAd = null;
    }

    @Override
    public void c() {

    }
}
