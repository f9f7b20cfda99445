/*
 * Renames a folder from the folder list to the name typed into the dialog's EditText. Folders
 * whose getFolderName result matches privateFolder go through the activity's permission-based
 * rename path. Other folders are renamed directly on disk with File.renameTo, rescanned, and
 * reloaded one second later by FolderRenameRunnable. Blank names, and names equal to the current
 * one when case is ignored, do nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;

import util.ToastHelper;

import java.io.File;
import java.util.List;

public class RenameFolderListener implements DialogInterface.OnClickListener {

    public final ZallavexFolderActivity activity;
    public final EditText input;
    public final int position;

    public RenameFolderListener(ZallavexFolderActivity activity, EditText input, int position) {
        this.activity = activity;
        this.input = input;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        String newName = input.getText().toString();

        String oldPath = activity.videoPaths.get(position);
        String oldName = new File(activity.videoPaths.get(position)).getName();

        if (newName.trim().length() != 0 && !newName.equalsIgnoreCase(oldName)) {
            if (activity.getFolderName(oldPath).equalsIgnoreCase(activity.privateFolder)) {
                // The path and the new name are stored on the activity, so either follow-up path
                // can finish the rename from there.
                activity.pendingPath = oldPath;
                activity.pendingName = newName;
                List<UriPermission> permissions = activity.getContentResolver().getPersistedUriPermissions();
                // The size test short-circuits, so hasPermission is only asked when at least one
                // persisted URI permission exists.
                boolean hasPermission = permissions.size() > 0 && activity.hasPermission(permissions);
                if (hasPermission) {
                    activity.renameWithPermission(Uri.parse(activity.storageHelper.getTreeUri()), oldPath, newName);
                } else {
                    activity.needsPermission = true;
                    activity.applyRename();
                }
            } else {
                File file = new File(oldPath);

                if (file.exists()) {
                    // The new File keeps the old parent, so the rename stays in the same
                    // directory: "/s/Old" with the name "New" targets "/s/New".
                    activity.renamedFile = new File(file.getParent(), newName);
                }
                // exists is tested again, so renameTo is never called when the folder is missing
                // and renamedFile was not set in this call.
                final boolean renamed = file.exists() && file.renameTo(activity.renamedFile);
                if (renamed) {
                    activity.mediaScanner.scanFile(activity.renamedFile.getAbsolutePath(), activity);
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // The no-argument Handler posts to the current thread's looper, so
                    // FolderRenameRunnable runs on this thread after one second.
                    new Handler().postDelayed(new FolderRenameRunnable(activity), 1000);
                } else {
                    ToastHelper.showMessage(activity, activity.emptyView, "Some error occurs");
                }
            }
        }
    }

}
