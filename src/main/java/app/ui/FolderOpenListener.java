/*
 * Opens one folder from the folder list. It collects the media files whose folder name matches the
 * chosen entry, drops any whose file is gone from disk, and shows them as private or normal
 * videos. It works entirely through shared activity state: it reads folderNames, mediaFiles and
 * privateFolder, and rewrites folderVideos, currentFolder and privateVideos. Any exception is
 * caught and reported with a generic message on emptyView.
 */
package app.ui;

import android.content.DialogInterface;

import model.MediaFile;
import util.ToastHelper;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;

import java.io.File;
import java.util.ArrayList;

public class FolderOpenListener implements DialogInterface.OnClickListener {

    public final ZallavexFolderActivity activity;
    public final int position;

    public FolderOpenListener(ZallavexFolderActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Cleared first, so an empty match leaves an empty list instead of the previous
            // folder's videos.
            activity.folderVideos.clear();
            String folderName = activity.folderNames.get(position);
            if (activity.mediaFiles != null && !activity.mediaFiles.isEmpty()) {
                if (!folderName.isEmpty()) {

                    for (int j = 0; j < activity.mediaFiles.size(); ++j) {
                        // Names are compared case-insensitively, so a folder entry "Movies" picks
                        // up files whose folderName is "movies"; currentFolder ends up as the
                        // parent directory of the last match.
                        if (folderName.equalsIgnoreCase(activity.mediaFiles.get(j).folderName)) {
                            activity.folderVideos.add(activity.mediaFiles.get(j));
                            String f = String.valueOf(new File(activity.mediaFiles.get(j).filePath).getParentFile());
                            activity.currentFolder = f;

                        }
                    }

                    for (int l = 0; l < activity.folderVideos.size(); ++l) {
                        File file = new File(activity.folderVideos.get(l).filePath);

                        // Skip this video if it does NOT exist
                        if (!file.exists()) {
                            activity.folderVideos.remove(l);
                            // Stepping back after remove keeps the next element from being
                            // skipped: removing index 2 shifts the old index 3 into slot 2, which
                            // the next pass then checks.
                            l--; // adjust index since list size reduced
                        }
                    }
                }
            }
            ArrayList<MediaFile> videos = activity.folderVideos;

            activity.getFolderName(activity.currentFolder);
            // When no file matched, currentFolder still holds its earlier value, so the private
            // check uses that folder.
            if (activity.getFolderName(activity.currentFolder).equalsIgnoreCase(activity.privateFolder)) {
                if (videos!=null && activity.privateVideos!=null){
                    activity.privateVideos.clear();
                    // privateVideos is refilled with the same entries, so it mirrors folderVideos
                    // when the private view is shown.
                    activity.privateVideos.addAll(videos);
                }
                activity.showPrivateVideos(videos);
            } else {
                activity.showNormalVideos(videos);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showMessage(activity, activity.emptyView, "Some error occurs");
        }
    }

}
