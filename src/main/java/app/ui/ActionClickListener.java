/*
 * Click handler that forwards any click to the video activity's showActions, whichever view was
 * clicked.
 */
package app.ui;

import android.view.View;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexVideoActivity;

public class ActionClickListener implements View.OnClickListener {

    public final ZallavexVideoActivity activity;

    public ActionClickListener(ZallavexVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showActions();
    }

}
