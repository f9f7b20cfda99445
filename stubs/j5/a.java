// Stand-in for Google Mobile Ads' InterstitialAd: a sets the content callback, b shows it.
package j5;

import android.app.Activity;

public abstract class a {
    public abstract void a(b5.l_2 callback);

    public abstract void b(Activity activity);
}
