// Stand-in for Google Mobile Ads' LoadAdError; without an ad server every load ends in "No fill.".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError() { super("No fill."); }

    /** Posts the no-fill result to the main looper, as listeners are set after the load call. */
    public static void post(Runnable report) { new Handler(Looper.getMainLooper()).post(report); }
}
