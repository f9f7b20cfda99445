/*
 * Dialog button handler that dismisses the folder activity's dialog and then calls refreshFolders,
 * so the folder list is reloaded after the dialog closes.
 */
package app.ui;

import android.content.DialogInterface;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;

public class FolderDismissListener implements DialogInterface.OnClickListener {

    public final ZallavexFolderActivity activity;

    public FolderDismissListener(ZallavexFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
        activity.refreshFolders();
    }

}
