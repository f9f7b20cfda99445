// Stand-in for Google Mobile Ads' interstitial loader; b is the remote side (here the object
// itself). A load reports no fill to the callback, posted.
package c6;

import android.content.Context;
import android.os.RemoteException;

public class i8_2 {
    public final i8_2 b = this;

    public i8_2(Context context, String adUnitId) {}

    public void q2(ho2 request, xk2<?> callback) throws RemoteException {
        com.google.android.gms.ads.LoadAdError.post(() -> callback.a.onAdFailedToLoad(new com.google.android.gms.ads.LoadAdError()));
    }
}
