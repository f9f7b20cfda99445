package app.ui;

import android.view.View;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexVideoActivity;

import java.io.File;
import java.util.ArrayList;

import model.MediaFile;
import util.MediaIndex;
import util.ToastHelper;
import model.VideoItem;

public class VideoRenameRunnable implements Runnable {

    public final ZallavexVideoActivity activity;

    public VideoRenameRunnable(ZallavexVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The screen may show several picked folders: keep the rows of each of them.
        ArrayList<String> folders = new ArrayList<>();
        for (VideoItem shown : activity.videos) {
            folders.add(new File(shown.path).getParent());
        }
        activity.videos.clear();
        for (MediaFile file : MediaIndex.videos(activity)) {
            File video = new File(file.filePath);
            if (folders.contains(video.getParent()) && video.exists()) {
                activity.videos.add(new VideoItem(file.fileName, file.filePath));
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
        ToastHelper.showMessage(activity, activity.videoList, "Video is Renamed");
    }

}
