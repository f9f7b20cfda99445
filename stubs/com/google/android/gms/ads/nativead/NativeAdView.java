// Stand-in for Google Mobile Ads' NativeAdView: a FrameLayout that holds the asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headline, body, callToAction, icon, price, stars, store, advertiser;

    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Ignored here, unlike the real view, which shows media in it.
     */
    public void setMediaView(MediaView view) {}

    public void setHeadlineView(View v) { headline = v; }
    public View getHeadlineView() { return headline; }
    public void setBodyView(View v) { body = v; }
    public View getBodyView() { return body; }
    public void setCallToActionView(View v) { callToAction = v; }
    public View getCallToActionView() { return callToAction; }
    public void setIconView(View v) { icon = v; }
    public View getIconView() { return icon; }
    public void setPriceView(View v) { price = v; }
    public View getPriceView() { return price; }
    public void setStarRatingView(View v) { stars = v; }
    public View getStarRatingView() { return stars; }
    public void setStoreView(View v) { store = v; }
    public View getStoreView() { return store; }
    public void setAdvertiserView(View v) { advertiser = v; }
    public View getAdvertiserView() { return advertiser; }

    /**
     * A no-op; the real method registers the ad with the views.
     */
    public void setNativeAd(NativeAd ad) {}
}
