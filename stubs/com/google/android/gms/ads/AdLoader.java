// Stand-in for Google Mobile Ads' AdLoader and its Builder; b is the remote side (here the object
// itself). A load reports no fill to the ad listener, posted.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    public final Context a_4;
    public final AdLoader b = this;
    private final AdListener listener;

    AdLoader(Context context, AdListener listener) {
        a_4 = context;
        this.listener = listener;
    }

    /**
     * The request is ignored, and every load ends in no fill.
     */
    public void i1(c6.ho2 request) throws RemoteException {
        LoadAdError.post(() -> { if (listener != null) listener.onAdFailedToLoad(new LoadAdError()); });
    }

    public static class Builder {
        public final Builder b = this;
        private final Context context;
        private AdListener listener;

        public Builder(Context context, String adUnitId) { this.context = context; }

        public void O5(c6.ne nativeListener) throws RemoteException {}

        public Builder withAdListener(AdListener listener) { this.listener = listener; return this; }

        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public AdLoader build() { return new AdLoader(context, listener); }
    }
}
