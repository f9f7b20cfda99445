package com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallavex.saxvideoplayer.hdvideoplayer.R;

import java.io.File;
import java.util.ArrayList;

import adapters.PrivateListAdapter;
import app.ads.AdGateActivity;
import app.ui.ListUpdateRunnable;
import app.ui.PrivateListSpanLookup;
import model.MediaFile;
import util.MediaIndex;
import model.VideoItem;

/**
 * The private folder's videos in 3 columns.
 */
public class ZallavexPrivateListActivity extends AdGateActivity {

    public PrivateListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umvalactivity_private_list);
        adapter = new PrivateListAdapter(this, findViewById(R.id.tv_private_empty));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new PrivateListSpanLookup(this));
        RecyclerView list = findViewById(R.id.rv_private_list);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<VideoItem> rows = new ArrayList<>();
                for (MediaFile file : MediaIndex.videos(ZallavexPrivateListActivity.this)) {
                    if (ZallavexFolderActivity.privateFolder.equalsIgnoreCase(file.folderName) && new File(file.filePath).exists()) {
                        rows.add(new VideoItem(file.fileName, file.filePath));
                    }
                }
                runOnUiThread(new ListUpdateRunnable(ZallavexPrivateListActivity.this, rows));
            }
        }).start();
    }

    public void playVideo(int position) {
        Intent intent = new Intent(this, ZallavexPlayerActivity.class);
        intent.putExtra("FROM", "private_list");
        intent.putParcelableArrayListExtra("video_list_private", adapter.items);
        intent.putExtra("video_position_private", position);
        launchWithAd(intent);
    }
}
