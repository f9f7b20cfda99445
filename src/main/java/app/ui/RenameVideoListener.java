/*
 * Applies a video rename from the rename dialog and refuses names already used by another video in
 * the activity's list. A fresh name is applied either through the activity's permission-based path
 * for private-folder videos or directly on disk, keeping the old extension. After a direct rename
 * the file is rescanned and VideoRenameRunnable runs one second later. The dialog stays open only
 * when a different video already has the name; every other outcome dismisses it.
 */
package app.ui;

import android.content.UriPermission;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexVideoActivity;

import dialogs.AppDialog;
import util.FileNameUtils;
import util.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RenameVideoListener implements View.OnClickListener {

    public final ZallavexVideoActivity activity;
    public final EditText input;
    public final int position;
    public final AppDialog dialog;

    public RenameVideoListener(ZallavexVideoActivity activity, EditText input, int position, AppDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        ArrayList<String> ArrCompareList = new ArrayList<>();
        ArrCompareList.clear();


        // Collects every video whose base name equals the typed text exactly, case included. Any
        // hit, including the video being renamed, keeps the rename from happening.
        for (int j = 0; j < activity.videos.size(); j++) {
            String d = FileNameUtils.getBaseName(
                    new File(activity.videos.get(j).fileName).getName()
            );

            if (input.getText().toString().equals(d)) {
                ArrCompareList.add(input.getText().toString());
            }
        }

        // An empty list means no video, this one included, already has the typed base name.
        if (ArrCompareList.size() == 0) {

            String newName = input.getText().toString();
            String oldPath = activity.videos.get(position).path;
            String oldName = activity.videos.get(position).fileName;

            // Blank input, or input equal to fileName when case is ignored, leaves the file
            // untouched, but the dialog is still dismissed below.
            if (newName.trim().length() != 0 && !newName.equalsIgnoreCase(oldName)) {
                if (activity.getFolderName(oldPath).equalsIgnoreCase(activity.privateFolder)) {
                    activity.pendingPath = oldPath;
                    activity.pendingName = newName;
                    List<UriPermission> permissions = activity.getContentResolver().getPersistedUriPermissions();
                    boolean hasPermission = permissions.size() > 0 && activity.hasPermission(permissions);
                    if (hasPermission) {
                        activity.renameWithPermission(Uri.parse(activity.storageHelper.getTreeUri()), oldPath, newName);
                    } else {
                        activity.needsPermission = true;
                        activity.applyRename();
                    }
                } else {
                    // Keep the original file extension, if the file name has one
                    String[] parts = new File(oldPath).getName().split("\\.");
                    // For example, "trip.final.mp4" renamed to "beach" gives "beach.mp4", while a
                    // name with no dot, such as "trip", gives just "beach".
                    String fullName = parts.length > 1 ? newName + "." + parts[parts.length - 1] : newName;
                    File file = new File(oldPath);
                    if (file.exists()) {
                        activity.renamedFile = new File(file.getParent(), fullName);
                    }
                    // renamedFile is only set when the file exists, and the same check here keeps
                    // renameTo from running without it.
                    if (file.exists() && file.renameTo(activity.renamedFile)) {
                        activity.mediaScanner.scanFile(activity.renamedFile.getAbsolutePath(), activity);
                        activity.progressBar.setVisibility(View.VISIBLE);
                        // Handler() binds to the current thread's looper, so VideoRenameRunnable
                        // runs on this thread one second later.
                        new Handler().postDelayed(new VideoRenameRunnable(activity), 1000L);
                    } else {
                        ToastHelper.showMessage(activity, activity.videoList, "Some error occurs");
                    }
                }
            }

        } else if (input.getText().toString().equals(
                FileNameUtils.getBaseName(
                        new File(activity.videos.get(position).fileName).getName()
                ))) {

            // Same name, no action needed

        } else {

            // Reached only when a different video already has the typed base name; the return
            // skips the dismiss so the user can try another name.
            Toast.makeText(
                    activity,
                    "This name already taken!!",
                    Toast.LENGTH_SHORT
            ).show();

            return;
        }

        // Reached after a rename attempt, an unchanged name, or blank input, and closes the dialog
        // in each case.
        dialog.dismiss();
    }
}
