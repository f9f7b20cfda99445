// Stand-in for Google Mobile Ads' internal checks and logging.
package f5;

import android.util.Log;

public final class a {
    public static <T> T i(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static void d2(String msg, Throwable t) { Log.w("Ads", msg, t); }

    public static void i2(String msg, Throwable t) { Log.w("Ads", msg, t); }

    public static void o2(String msg, Throwable t) { Log.w("Ads", msg, t); }
}
