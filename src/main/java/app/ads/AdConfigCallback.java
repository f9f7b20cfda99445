/*
 * Applies the ad configuration from a Retrofit response. On a successful body it copies the AdMob
 * and Facebook unit ids and the displayAd choice into AdsUtility's static fields, and creates a
 * new Facebook interstitial for the pop-up id, which AdGateActivity.onCreate later loads. On a
 * network failure it only shows a toast.
 */
package app.ads;

import android.content.Context;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.zallavex.saxvideoplayer.hdvideoplayer.developers.NetworkChangeReceiver;
import com.zallavex.saxvideoplayer.hdvideoplayer.developers.api.ListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdConfigCallback implements Callback<ListModel> {
    public final Context context;

    public AdConfigCallback(NetworkChangeReceiver networkReceiver, Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<ListModel> call, Response<ListModel> response) {
        // A null body or getSuccess() false changes nothing, so the defaults remain; with
        // displayAd still "None", launchWithAd opens screens without any interstitial.
        if (response.body() != null && response.body().getSuccess()) {
            AdsUtility.bannerId = response.body().getData().getBanner();
            AdsUtility.fbBannerId = response.body().getData().getFbBanner();
            AdsUtility.popUpId = response.body().getData().getPopUp();
            AdsUtility.fbPopUpId = response.body().getData().getFbPopUp();
            AdsUtility.nativeId = response.body().getData().getMnative();
            AdsUtility.fbNativeId = response.body().getData().getFbnative();
            AdsUtility.displayAd = response.body().getData().getDisplayAd();
            AdsUtility.interstitialAd = new InterstitialAd(context, AdsUtility.fbPopUpId);
        }
    }

    @Override
    public void onFailure(Call<ListModel> call, Throwable t) {
        Toast.makeText(context, "Cannot connect to Server!", Toast.LENGTH_SHORT).show();
    }
}
