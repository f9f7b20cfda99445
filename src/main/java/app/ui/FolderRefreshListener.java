/*
 * Rebuilds the video lists for the folders the user selected. It reduces each selected folder path
 * to its last segment and gathers the media files whose folder name matches one of those segments.
 * It then splits the matches into private and normal lists by comparing each file's folder with
 * privateFolder. Each non-empty list is shown and the folder list is refreshed. selectedFolders is
 * modified in place, and matchedVideos, privateVideos and normalVideos are overwritten.
 */
package app.ui;

import android.content.DialogInterface;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;

import java.io.File;

public class FolderRefreshListener implements DialogInterface.OnClickListener {
    public final ZallavexFolderActivity activity;
    public FolderRefreshListener(ZallavexFolderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.matchedVideos.clear();
        int k = 0;
        // Replaces each selected folder path with its last path segment
        for (int j = 0; j< activity.selectedFolders.size(); j++){
            // Each pass appends the last segment of entry j and then removes entry j; while the
            // pass count k is below the size, j is held at 0. For example, ["/a/x","/b/y"] ends as
            // ["x","y"]. A name with no "/" maps to itself, because lastIndexOf returns -1 and
            // substring(0) is the whole string.
            k++;
            activity.selectedFolders.add(activity.selectedFolders.get(j).
                    substring(activity.selectedFolders.get(j).lastIndexOf("/")+1));
            activity.selectedFolders.remove(j);
            if (k < activity.selectedFolders.size())
                j--;
        }
        for(int j = 0; j< activity.mediaFiles.size(); j++){
            // contains is case-sensitive here, unlike the private-folder check below, which
            // ignores case.
            if (activity.selectedFolders.contains(activity.mediaFiles.get(j).folderName)){
                activity.matchedVideos.add(activity.mediaFiles.get(j));
                String f = String.valueOf(new File(activity.mediaFiles.get(j).filePath).getParentFile());
            }
        }


        if (activity.normalVideos!=null && activity.privateVideos!=null){
            activity.privateVideos.clear();
            activity.normalVideos.clear();

        }
        for (int j = 0; j< activity.matchedVideos.size(); j++){
            if (activity.getFolderName(activity.matchedVideos.get(j).filePath).equalsIgnoreCase(activity.privateFolder)){
                activity.privateVideos.add(activity.matchedVideos.get(j));
            }else {
                activity.normalVideos.add(activity.matchedVideos.get(j));

            }
        }
        // Both branches can run, so a mix of private and normal matches calls both show methods,
        // private first.
        if (activity.privateVideos!=null && !activity.privateVideos.isEmpty())
            activity.showPrivateVideos(activity.privateVideos);
        if (activity.normalVideos!=null&&!activity.normalVideos.isEmpty())
            activity.showNormalVideos(activity.normalVideos);

        activity.refreshFolders();
    }
}
