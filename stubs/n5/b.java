// Stand-in for Google Mobile Ads' NativeAd: a() star rating, a its image, c its loaded listener.
package n5;

import android.graphics.drawable.Drawable;

public abstract class b {
    public abstract Double a();

    public static class a {
        public final Drawable b_3;

        public a(Drawable drawable) { b_3 = drawable; }
    }

    public interface c {
        void a(b nativeAd);
    }
}
