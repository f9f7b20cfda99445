/*
 * Back button on the private folder lock screen. It resets the pending PIN to the "null" marker
 * before going back, so a half-set new PIN is not kept for the next visit.
 */
package app.ui;

import android.view.View;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPrivateFolderActivity;

public class PrivateLockBackListener implements View.OnClickListener {

    public final ZallavexPrivateFolderActivity activity;

    public PrivateLockBackListener(ZallavexPrivateFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pinStore.setPendingPin("null");
        activity.onBackPressed();
    }
}
