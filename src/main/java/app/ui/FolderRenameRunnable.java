/*
 * Finishes a folder rename after a delay: it reloads the folder contents, hides the progress bar
 * that was shown when the rename started, and reports success on emptyView. RenameFolderListener
 * posts it one second after a successful rename.
 */
package app.ui;

import android.view.View;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;

import util.ToastHelper;

public class FolderRenameRunnable implements Runnable {

    public final ZallavexFolderActivity activity;

    public FolderRenameRunnable(ZallavexFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reloadFolder();
        activity.progressBar.setVisibility(View.GONE);
        ToastHelper.showMessage(activity, activity.emptyView, "Folder is Renamed");

    }

}
