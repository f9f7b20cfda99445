// Stand-in for Google Mobile Ads' AdSize (BANNER = the 320x50 banner).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
