/*
 * Click handler that routes a click to the video activity's onBackPressed, so the view acts
 * exactly like the system back action.
 */
package app.ui;

import android.view.View;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexVideoActivity;

public class BackClickListener implements View.OnClickListener {
    public final ZallavexVideoActivity activity;

    public BackClickListener(ZallavexVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
