package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zallavex.saxvideoplayer.hdvideoplayer.R;

/**
 * Inflates a loaded Admob native ad into R.layout.ad_native (the ad_* ids), fills it through
 * AdsUtility.populateNativeAdView and adds it to the layout.
 */
public class AdmobNativeListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final LinearLayout layout;

    public AdmobNativeListener(Activity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_native, layout, false);
        AdsUtility.populateNativeAdView(nativeAd, adView);
        layout.addView(adView);
    }
}
