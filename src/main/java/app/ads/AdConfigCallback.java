package app.ads;

import android.content.Context;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.zallavex.saxvideoplayer.hdvideoplayer.developers.NetworkChangeReceiver;
import com.zallavex.saxvideoplayer.hdvideoplayer.developers.api.ListModel;

import p9.a0_2;

/**
 * Applies a successful config response to AdsUtility. On failure only a toast appears and all
 * values stay as they were.
 */
public class AdConfigCallback implements p9.f_2<ListModel> {
    public final Context context;

    public AdConfigCallback(NetworkChangeReceiver networkReceiver, Context context) {
        this.context = context;
    }

    @Override
    public void a(p9.d_2<ListModel> call, a0_2<ListModel> response) {
        // A null body or a false success flag leaves every id unchanged.
        if (response.b != null && response.b.getSuccess()) {
            AdsUtility.bannerId = response.b.getData().getBanner();
            AdsUtility.fbBannerId = response.b.getData().getFbBanner();
            AdsUtility.popUpId = response.b.getData().getPopUp();
            AdsUtility.fbPopUpId = response.b.getData().getFbPopUp();
            AdsUtility.nativeId = response.b.getData().getMnative();
            AdsUtility.fbNativeId = response.b.getData().getFbnative();
            AdsUtility.displayAd = response.b.getData().getDisplayAd();
            // Replaces any earlier instance on every successful response; AdGateActivity.onCreate
            // loads it when it is not yet loaded.
            AdsUtility.interstitialAd = new InterstitialAd(context, AdsUtility.fbPopUpId);
        }
    }

    @Override
    public void b(p9.d_2<ListModel> call, Throwable t) {
        Toast.makeText(context, "Cannot connect to Server!", Toast.LENGTH_SHORT).show();
    }
}
