/*
 * Shows a video in an always-on-top overlay window. onStartCommand reads the URL, start position
 * and list index from the intent, adds the inflated window to the WindowManager and builds an
 * ExoPlayer that starts playing at that position. The expand button writes the current position
 * and percentage into duration_table for the URL, then opens ZallavexPlayerActivity with the
 * index. Both buttons end with stopSelf, and onDestroy releases the player and removes the window,
 * while the static expandedToPlayer flag outlives the service.
 */
package com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.classes;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.zallavex.saxvideoplayer.hdvideoplayer.R;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPlayerActivity;

import util.DurationDatabase;

/**
 * Plays one video in a small overlay window, from the position the player had reached.
 */
public class ZallavexFloatingService extends Service {

    // set when the floating window hands the video back to the full player
    public static boolean expandedToPlayer;

    /**
     * Kept so onDestroy can remove the same window that onStartCommand added.
     */
    public WindowManager windowManager;
    public View floatingView;
    public SimpleExoPlayer player;
    /**
     * The list index from the "v_position" extra, handed back unchanged to the player activity as
     * "video_position_service".
     */
    public int videoPosition;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only as a started service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("video_url");
        // Used below as the seek target in ms, before the source is prepared.
        long position = intent.getLongExtra("video_duration", 0L);
        videoPosition = intent.getIntExtra("v_position", 0);

        floatingView = LayoutInflater.from(this).inflate(R.layout.umvalfloating_window, null);
        // Apps must use TYPE_APPLICATION_OVERLAY for overlays from Android O on, so older releases
        // get TYPE_PHONE instead; FLAG_NOT_FOCUSABLE keeps key input going to the window below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // No x or y offset is set, so the window sits at the top-left corner.
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(floatingView, params);

        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())));
        ((PlayerView) floatingView.findViewById(R.id.floating_player_view)).setPlayer(player);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "SongShakes"), new DefaultBandwidthMeter());
        // Seeking before prepare works only because prepare is told not to reset the position;
        // window 0 is the only window, since a single source is prepared.
        player.seekTo(0, position);
        player.prepare(new ExtractorMediaSource(Uri.parse(url), dataSourceFactory, new DefaultExtractorsFactory(), -1, null, null, null, 1048576, null), false, false);
        player.setPlayWhenReady(true);

        floatingView.findViewById(R.id.img_expand_floating).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedToPlayer = true;
                // The player's popUp start resumes from this video's saved row (the player saved it
                // when it paused), so the window's own position and percentage go there first.
                ContentValues values = new ContentValues();
                values.put("duration", player.getCurrentPosition());
                // Example: at 30000 ms of a 120000 ms video, 100.0 * 30000 / 120000 gives 25.
                values.put("percentage", (int) (100.0 * player.getCurrentPosition() / player.getDuration()));
                // update changes only rows whose name equals the URL; with no such row, nothing is
                // written.
                new DurationDatabase(ZallavexFloatingService.this).getWritableDatabase()
                        .update("duration_table", values, "name = ?", new String[]{url});
                Intent intent = new Intent(ZallavexFloatingService.this, ZallavexPlayerActivity.class);
                intent.putExtra("FROM", "popUp");
                intent.putExtra("video_position_service", videoPosition);
                // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // stopSelf leads to onDestroy, which releases the player and removes this window.
                stopSelf();
            }
        });
        floatingView.findViewById(R.id.img_close_floating).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });
        // If the process is killed, the service is not restarted until a new intent arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        if (floatingView != null) {
            windowManager.removeView(floatingView);
        }
    }
}
