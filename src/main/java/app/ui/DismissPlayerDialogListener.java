/*
 * Dialog button handler that closes the video activity's dialog field rather than the
 * DialogInterface it receives, so it acts on whichever dialog that field holds.
 */
package app.ui;

import android.content.DialogInterface;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexVideoActivity;

public class DismissPlayerDialogListener implements DialogInterface.OnClickListener{
    public final ZallavexVideoActivity activity;

    public DismissPlayerDialogListener(ZallavexVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
    }
}
