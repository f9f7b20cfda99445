package themeutils;

import android.content.Context;
import android.content.res.TypedArray;

/** Reads one attribute of the context's theme, with a default when the theme does not set it. */
public final class ThemeAttrs {
    public static boolean getBoolean(Context context, int attr, boolean defaultValue) {
        // A one-entry array, so the value sits at index 0.
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, defaultValue);
        } finally {
            // Recycled in finally, so the pooled array goes back even when reading throws.
            a.recycle();
        }
    }

    public static int getColor(Context context, int attr, int defaultValue) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            // Same array handling as getBoolean.
            return a.getColor(0, defaultValue);
        } finally {
            a.recycle();
        }
    }
}
