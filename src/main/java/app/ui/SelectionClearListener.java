/*
 * Leaves selection mode on the video activity when at least one video is selected, passing 0 to
 * setSelectionState. With an empty selection it only shows a toast, and selection mode stays as it
 * was.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexVideoActivity;

public class SelectionClearListener implements View.OnClickListener {

    public final ZallavexVideoActivity activity;

    public SelectionClearListener(ZallavexVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedVideos.size() > 0) {
            activity.selectionMode = false;
            activity.setSelectionState(0);
        } else {
            Toast.makeText(activity, "Please select at least one item!!", Toast.LENGTH_SHORT).show();
        }
    }
}
