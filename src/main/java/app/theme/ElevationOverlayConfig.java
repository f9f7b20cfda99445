/*
 * Reads the elevation overlay settings and the surface color from the current theme once, when
 * constructed, together with the screen density, and keeps them in final fields.
 */
package app.theme;

import android.content.Context;

import com.zallavex.saxvideoplayer.hdvideoplayer.R;

import themeutils.ThemeAttrs;

public class ElevationOverlayConfig
{
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayConfig(Context context) {
        // Missing theme attributes fall back to false and color 0, so an unthemed context yields a
        // disabled overlay.
        this.enabled = ThemeAttrs.getBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = ThemeAttrs.getColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = ThemeAttrs.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
