package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The Admob native ad that loadFacebookNative falls back to; shown as AdmobNativeListener shows it.
 */
public final class FallbackNativeListener extends AdmobNativeListener {
    public FallbackNativeListener(Activity activity, LinearLayout layout) {
        super(activity, layout);
    }
}
