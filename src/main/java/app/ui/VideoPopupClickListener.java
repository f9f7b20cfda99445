/*
 * Click handler that opens the video activity's popup through showPopUp, passing along the clicked
 * view.
 */
package app.ui;

import android.view.View;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexVideoActivity;

public class VideoPopupClickListener implements View.OnClickListener {

    public final ZallavexVideoActivity activity;

    public VideoPopupClickListener(ZallavexVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopUp(v);
    }

}
