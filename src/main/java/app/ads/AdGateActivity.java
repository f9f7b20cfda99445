/*
 * Base activity that routes screen launches through interstitial ads. onCreate registers a
 * connectivity receiver and, once displayAd is set, preloads an AdMob interstitial for popUpId and
 * loads the Facebook interstitial held in AdsUtility. launchWithAd either shows one of those ads
 * and leaves startActivity to a dismissal callback, or starts the intent at once with the
 * enter1/enter2 animations. It uses AdsUtility.adState to space the ads out.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import c6.bl2;
import c6.ho2;
import c6.i8_2;
import c6.ko2;
import c6.xk2;

import com.facebook.ads.InterstitialAd;
import com.zallavex.saxvideoplayer.hdvideoplayer.R;
import com.zallavex.saxvideoplayer.hdvideoplayer.developers.NetworkChangeReceiver;

public class AdGateActivity extends androidx.appcompat.app.AppCompatActivity {
    public BroadcastReceiver networkReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        networkReceiver = new NetworkChangeReceiver();
        // Registered before the displayAd check, so onDestroy, which always unregisters, never
        // meets a receiver that was not registered.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        if (AdsUtility.displayAd == null)
            return;
        Context context = getApplicationContext();
        if (AdsUtility.loadingAd == null) {
            ko2 ktBuilder = new ko2();
            ktBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

            ho2 adrequest = new ho2(ktBuilder);
            String adUnitId = AdsUtility.popUpId;
            AdLoadCallback loadCallback = new AdLoadCallback();
            f5.a.i(context, "Context cannot be null.");
            f5.a.i(adUnitId, "AdUnitId cannot be null.");
            f5.a.i(loadCallback, "LoadCallback cannot be null.");
            i8_2 interstitialLoader = new i8_2(context, adUnitId);
            try {
                interstitialLoader.b.q2(bl2.a(context, adrequest), new xk2<>(loadCallback, interstitialLoader));
            } catch (RemoteException e) {
                f5.a.o2("#007 Could not call remote method.", e);
                Log.i(AdsUtility.TAG, "Internal Error.");
                AdsUtility.loadingAd = null;
            }
        }

        // Loads the Facebook interstitial only when AdConfigCallback has created one that is not
        // yet loaded; FacebookInterstitialListener starts the pending intent when that ad is
        // dismissed.
        if (AdsUtility.interstitialAd != null && !AdsUtility.interstitialAd.isAdLoaded()) {
            InterstitialAd.InterstitialLoadAdConfig config = AdsUtility.interstitialAd.buildLoadAdConfig().withAdListener(new FacebookInterstitialListener()).build();
            AdsUtility.interstitialAd.loadAd(config);
        }
    }

    public void launchWithAd(Intent intent) {
        // Stored first because a shown Facebook interstitial returns from here at once, and
        // FacebookInterstitialListener later launches this intent from this activity.
        AdsUtility.pendingActivity = this;
        AdsUtility.pendingIntent = intent;

        switch (AdsUtility.adState) {
            case 0: {
                if (AdsUtility.displayAd.contains("Facebook")) {


                    if (AdsUtility.interstitialAd != null && AdsUtility.interstitialAd.isAdLoaded()) {
                        AdsUtility.interstitialAd.show();
                        return;
                    }else if (AdsUtility.loadingAd == null) {
                        AdsUtility.adState = 0;
                        this.startActivity(intent);
                        this.overridePendingTransition(R.anim.enter1, R.anim.enter2);
                        return;
                    }
                    // Reached only when the Facebook ad is not loaded but an AdMob ad is held;
                    // that AdMob ad is shown, and its callback starts the intent once it closes.
                    FacebookDismissCallback fbDismissCallback = new FacebookDismissCallback(this, intent);
                    AdsUtility.loadingAd.show(this);
                    AdsUtility.loadingAd.setFullScreenContentCallback(fbDismissCallback);
                    return;
                } else if (AdsUtility.displayAd.contains("Admob")) {
                    if (AdsUtility.loadingAd != null) {
                        AdmobDismissCallback admobDismissCallback = new AdmobDismissCallback(this, intent);
                        AdsUtility.loadingAd.show(this);
                        AdsUtility.loadingAd.setFullScreenContentCallback(admobDismissCallback);
                    } else if (AdsUtility.interstitialAd.isAdLoaded()) {
                        AdsUtility.interstitialAd.show();
                    } else {
                        AdsUtility.adState = 0;
                        this.startActivity(intent);
                        this.overridePendingTransition(R.anim.enter1, R.anim.enter2);
                    }
                    return;
                } else {
                    AdsUtility.adState = 0;
                }
                break;
            }
            // States 1 and 2 each launch directly: 1 becomes 2, and 2 or any other value resets to
            // 0. After a dismissed ad sets 1, the next launch moves it to 2, the one after moves
            // it to 0, and the third launch tries an ad again.
            case 1: {
                AdsUtility.adState = 2;
                break;
            }
            default: {
                AdsUtility.adState = 0;
                break;
            }
        }
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.enter1, R.anim.enter2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }
}
