/*
 * Hides the player's top and bottom control bars and the orientation button when run; it only
 * changes visibility and touches no playback state.
 */
package app.ui;

import android.view.View;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPlayerActivity;

public class HideControlsRunnable implements Runnable {

    public final ZallavexPlayerActivity activity;

    public HideControlsRunnable(ZallavexPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomControls.setVisibility(View.GONE);
        activity.topControls.setVisibility(View.GONE);
        activity.orientationButton.setVisibility(View.GONE);

    }
}
