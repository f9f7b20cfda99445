package com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallavex.saxvideoplayer.hdvideoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapters.VideoAdapter;
import app.ads.AdGateActivity;
import app.ads.AdsUtility;
import app.ui.ActionClickListener;
import app.ui.BackClickListener;
import app.ui.DeleteClickListener;
import app.ui.DialogDismissClickListener;
import app.ui.DismissPlayerDialogListener;
import app.ui.RenameVideoListener;
import app.ui.SelectionClearListener;
import app.ui.VideoRenameRunnable;
import app.ui.ViewToggleClickListener;
import dialogs.AppDialog;
import util.FileNameUtils;
import util.MediaScanner;
import util.StorageAccess;
import util.ToastHelper;
import util.AppPreferences;
import model.VideoItem;

/**
 * One folder's videos, opened by the folder screen with "videos" and "folder_path".
 */
public class ZallavexVideoActivity extends AdGateActivity {
    public ArrayList<VideoItem> videos;
    public String folderPath;
    public RecyclerView videoList;
    public VideoAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public ImageView viewToggleIcon;
    public ProgressBar progressBar;
    public View selectionBar;
    public AppPreferences storageHelper;
    public MediaScanner mediaScanner = new MediaScanner();
    public String privateFolder = ZallavexFolderActivity.privateFolder;
    public File renamedFile;
    public String pendingPath;
    public String pendingName;
    public boolean needsPermission;
    public boolean selectionMode;
    public ArrayList<VideoItem> selectedVideos = new ArrayList<>();
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        storageHelper = new AppPreferences(this);
        videos = getIntent().getParcelableArrayListExtra("videos");
        folderPath = getIntent().getStringExtra("folder_path");
        ((TextView) findViewById(R.id.video_folder_title)).setText(getFolderName(folderPath));
        videoList = findViewById(R.id.video_list);
        progressBar = findViewById(R.id.video_progress);
        selectionBar = findViewById(R.id.video_selection_bar);
        viewToggleIcon = findViewById(R.id.video_view_toggle);
        viewToggleIcon.setOnClickListener(new ViewToggleClickListener(this));
        findViewById(R.id.video_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.video_actions).setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.video_delete).setOnClickListener(new DeleteClickListener(this));
        findViewById(R.id.video_clear).setOnClickListener(new SelectionClearListener(this));
        adapter = new VideoAdapter(this, videos);
        if (storageHelper.getViewMode() == 1) {
            setGridLayout();
        } else {
            setListLayout();
        }
        videoList.setAdapter(adapter);

        LinearLayout banner = findViewById(R.id.video_banner);
        String displayAd = String.valueOf(AdsUtility.displayAd);
        if (displayAd.contains("Facebook")) {
            AdsUtility.loadFacebookBanner(this, banner);
        } else if (displayAd.contains("Admob")) {
            AdsUtility.loadAdmobBanner(this, banner);
        }
    }

    public void setListLayout() {
        adapter.listMode = true;
        layoutManager = new LinearLayoutManager(this);
        videoList.setLayoutManager(layoutManager);
        viewToggleIcon.setImageResource(R.drawable.ic_view_list);
    }

    public void setGridLayout() {
        adapter.listMode = false;
        layoutManager = new GridLayoutManager(this, 2);
        videoList.setLayoutManager(layoutManager);
        viewToggleIcon.setImageResource(R.drawable.ic_view_grid);
    }

    public String getFolderName(String path) {
        return FileNameUtils.getFolderName(path);
    }

    /** The popup of the row whose position the view's tag holds. */
    public void showPopUp(View v) {
        final int position = (Integer) v.getTag();
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenu().add(R.string.rename);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                AppDialog appDialog = new AppDialog(ZallavexVideoActivity.this);
                EditText input = appDialog.findViewById(R.id.dialog_input);
                input.setText(FileNameUtils.getBaseName(videos.get(position).fileName));
                appDialog.findViewById(R.id.dialog_ok).setOnClickListener(
                        new RenameVideoListener(ZallavexVideoActivity.this, input, position, appDialog));
                appDialog.findViewById(R.id.dialog_cancel).setOnClickListener(
                        new DialogDismissClickListener(ZallavexVideoActivity.this, appDialog));
                appDialog.show();
                return true;
            }
        });
        popup.show();
    }

    public boolean hasPermission(List<UriPermission> permissions) {
        return StorageAccess.hasPermission(permissions, storageHelper.getTreeUri());
    }

    /** Renames the video at oldPath to newName, keeping its extension, through the tree. */
    public void renameWithPermission(Uri tree, String oldPath, String newName) {
        String[] parts = new File(oldPath).getName().split("\\.");
        String fullName = parts.length > 1 ? newName + "." + parts[parts.length - 1] : newName;
        if (StorageAccess.rename(this, tree, oldPath, fullName)) {
            renamedFile = new File(new File(oldPath).getParent(), fullName);
            mediaScanner.scanFile(renamedFile.getAbsolutePath(), this);
            progressBar.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new VideoRenameRunnable(this), 1000L);
        } else {
            ToastHelper.showMessage(this, videoList, "Some error occurs");
        }
    }

    /** Asks for the storage-access tree; the rename of pendingPath follows once it is granted. */
    public void applyRename() {
        StorageAccess.requestTree(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == StorageAccess.REQUEST_TREE && resultCode == RESULT_OK && needsPermission) {
            needsPermission = false;
            renameWithPermission(StorageAccess.keepTree(this, data, storageHelper), pendingPath, pendingName);
        }
    }

    public void showActions() {
        setSelectionState(1);
    }

    /** 0 leaves selection mode and clears the selection; any other state shows the selection controls. */
    public void setSelectionState(int state) {
        selectionMode = state != 0;
        if (!selectionMode) {
            selectedVideos.clear();
        }
        selectionBar.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** Asks, then deletes the selected files and their rows. */
    public void deleteSelected() {
        dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.video_delete_ask)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        for (VideoItem video : selectedVideos) {
                            if (new File(video.path).delete()) {
                                videos.remove(video);
                                mediaScanner.scanFile(video.path, ZallavexVideoActivity.this);
                            }
                        }
                        setSelectionState(0);
                    }
                })
                .setNegativeButton(R.string.cancel, new DismissPlayerDialogListener(this))
                .create();
        dialog.show();
    }
}
