// Stand-in for Google Mobile Ads' banner AdView: shows nothing; a load reports no fill, posted.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String id) {}

    public void setAdSize(AdSize size) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        LoadAdError.post(() -> { if (listener != null) listener.onAdFailedToLoad(new LoadAdError()); });
    }
}
