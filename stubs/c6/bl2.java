// Stand-in for Google Mobile Ads' request parcel factory: the request goes on as it is.
package c6;

import android.content.Context;

public final class bl2 {
    public static ho2 a(Context context, ho2 request) { return request; }
}
