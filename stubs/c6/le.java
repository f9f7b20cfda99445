// Stand-in for Google Mobile Ads' loaded native ad: text assets from the remote ad a_4, icon c
// (null = none), star rating; never made by the stand-ins, as ads never fill.
package c6;

import android.os.RemoteException;
import com.google.android.gms.ads.nativead.NativeAd;

public class le extends NativeAd {
    public final Assets a_4;
    public final NativeAd.Image c;
    private final Double rating;

    public le(Assets assets, NativeAd.Image icon, Double rating) {
        a_4 = assets;
        c = icon;
        this.rating = rating;
    }

    @Override
    public Double getStarRating() { return rating; }

    /** a headline, b body, c call to action, k price, o store, n advertiser. */
    public interface Assets {
        String a() throws RemoteException;
        String b() throws RemoteException;
        String c() throws RemoteException;
        String k() throws RemoteException;
        String o() throws RemoteException;
        String n() throws RemoteException;
    }
}
