/*
 * Live search over the folder activity's media files. After each edit of the search box it filters
 * the files by name and swaps the folder list for a result list. Each edit builds a fresh
 * filteredVideos list, layout manager and VideoSearchAdapter, and points the adapter's listener
 * back at the activity.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.VideoSearchAdapter;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;

import java.util.ArrayList;

public class FolderSearchWatcher implements TextWatcher {
    public final ZallavexFolderActivity activity;


    public FolderSearchWatcher(ZallavexFolderActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void afterTextChanged(Editable s) {
        View view = activity.getCurrentFocus();
        // Text changes are ignored unless the search box holds focus, so setting its text in code
        // while another view has focus does not start a search.
        if (view == activity.searchBox) {
            int j;
            String filterString = s.toString();
            activity.filteredVideos = new ArrayList<>();

            for(j = 0; j < activity.mediaFiles.size(); ++j) {
                // Case-insensitive substring match; an empty query matches every file, since every
                // string contains the empty string.
                if ((activity.mediaFiles.get(j)).fileName.toLowerCase().contains(filterString.toLowerCase())) {
                    activity.filteredVideos.add(activity.mediaFiles.get(j));
                }
            }

            activity.layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            activity.searchAdapter = new VideoSearchAdapter(activity.filteredVideos, activity);
            // Search results replace both the folder list and the empty view, even when no file
            // matches.
            activity.searchRecycler.setVisibility(View.VISIBLE);
            activity.folderRecycler.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            activity.searchRecycler.setAdapter(activity.searchAdapter);
            activity.searchRecycler.setLayoutManager(activity.layoutManager);
            activity.searchAdapter.listener = activity;
        }

    }

}
