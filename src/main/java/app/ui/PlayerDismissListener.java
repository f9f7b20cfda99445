/*
 * Error dialog button handler for the player. It finishes the player activity first and then
 * dismisses errorDialog, the activity's stored dialog rather than the one passed in.
 */
package app.ui;

import android.content.DialogInterface;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPlayerActivity;

public class PlayerDismissListener implements DialogInterface.OnClickListener {

    public final ZallavexPlayerActivity activity;

    public PlayerDismissListener(ZallavexPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        activity.errorDialog.dismiss();
    }

}
