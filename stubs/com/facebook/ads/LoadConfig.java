// Stand-in for Audience Network's load config and its builder in one: no ad server, so a load
// reports onError (no fill) to the listener, posted to the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class LoadConfig<C extends LoadConfig<C, L>, L extends AdListener> {
    private final Ad ad;
    private L listener;

    LoadConfig(Ad ad) { this.ad = ad; }

    @SuppressWarnings("unchecked")
    public C withAdListener(L listener) { this.listener = listener; return (C) this; }

    @SuppressWarnings("unchecked")
    public C build() { return (C) this; }

    /**
     * Always reports no fill; the real SDK requests an ad.
     */
    void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(ad, new AdError("No fill"));
        });
    }
}
