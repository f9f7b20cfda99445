/*
 * Plays either a playlist or one opened file in a full-screen ExoPlayer view, and remembers where
 * each video stopped. onCreate reads the views, the preferences and the launching intent.
 * initPlayer, run from onStart or onResume, builds the player and its media sources.
 * resumePlayback then picks start or resume from the DurationDatabase row, sometimes through
 * ResumeDialog, whose callbacks complete the choice. The player listener and the once-a-second
 * progressUpdater write the index and position to shared preferences, savePlaybackState writes the
 * database on pause and back, and releasePlayer keeps window and position so the next initPlayer
 * restores them without asking.
 */
package com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity;

import dialogs.ResumeDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bullhead.equalizer.EqualizerFragment;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.zallavex.saxvideoplayer.hdvideoplayer.R;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.classes.ZallavexFloatingService;

import app.ads.AdGateActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import app.ui.HideControlsRunnable;

import util.AppPreferences;

import model.VideoItem;
import util.DurationDatabase;
import util.UriUtils;

/**
 * State lives in public fields that callbacks, gesture code and helpers read and write in turn.
 * The flags fromSearch, fromPopUp, switchingVideo and restoreFromPrefs choose which saved position
 * restorePosition uses.
 */
public class ZallavexPlayerActivity extends AdGateActivity implements View.OnTouchListener, PopupMenu.OnMenuItemClickListener,ResumeDialog.ClickListener,ResumeDialog.DismissListener {

    // request code of the overlay permission screen
    private static final int PERMISSION_OVERLAY = 2084;
    // player markers for "no window index" and "no time"
    private static final int INDEX_UNSET = -1;
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * Each initPlayer call creates a new player, and releasePlayer sets it back to null, so many
     * callers check for null before using it.
     */
    public SimpleExoPlayer player;
    public PlayerView playerView;

    /**
     * Built by initMediaSources and read by createMediaSource, so initMediaSources must run before
     * any media source is made.
     */
    public DataSource.Factory dataSourceFactory;
    /**
     * Set only when prepareVideo's probe reports a size while the "screen" preference is
     * "automatic". It keeps the orientation button hidden when a tap shows the controls.
     */
    public boolean automaticOrientation;
    public int savedOrientation;
    /**
     * Holds one row per path with the last position and the watched percentage. Rows are addressed
     * by the id that indexOfVideo returns.
     */
    public DurationDatabase database;
    /**
     * Gesture mode flags. ACTION_DOWN clears both, and the first qualifying ACTION_MOVE sets at
     * most one of them for the rest of that drag.
     */
    public boolean adjustingBrightness;
    public boolean adjustingVolume;
    /**
     * Values at the start of a drag: brightness on the 0–255 scale, and the stream volume in
     * steps.
     */
    public float startBrightness;
    public int startVolume;
    /**
     * Watched percentage from whole seconds, computed by progressUpdater and saved with the
     * position by savePlaybackState.
     */
    public int progressPercent;
    public Point screenSize;
    /**
     * Touch points of ACTION_DOWN and ACTION_UP. Their difference decides between a seek swipe and
     * a tap.
     */
    public float touchDownX, touchDownY;
    public float touchUpX, touchUpY;
    public float touchStartX;
    public float touchStartY;
    public TextView scaleText;
    public AppPreferences prefs;
    /**
     * In the playlist path, each entry becomes one player window in the same order, so playlist
     * indexes and window indexes line up.
     */
    public ArrayList<VideoItem> playlist;
    public int videoOrientation = -1;//portrate = 1. landscape=0
    public String videoPath;
    /**
     * Value of the "screen" preference, read by prepareVideo's size callback.
     */
    public String screenMode;
    public Bitmap screenshot;
    /**
     * resumePlayback hides it while it chooses a start point. seekAndPlay, onDismissed or the
     * plain start path make it visible again.
     */
    public RelativeLayout rootLayout;

    public TextView titleText;
    public ImageButton pauseButton, playButton, orientationButton, nextButton,
            previousButton, fullscreenButton, lockButton, unlockButton, screenshotButton;
    public ImageView backButton, moreButton;
    /**
     * Side of the screen touched at ACTION_DOWN, and whether the lock button has disabled the
     * player view.
     */
    public boolean touchOnLeft, touchOnRight, screenLocked;
    public DefaultTrackSelector trackSelector;
    public ProgressBar brightnessBar, volumeBar, playerLoadingBar;
    public LinearLayout brightnessContainer, volumeContainer, brightnessTextLayout, bottomControls, topControls, volumeCenterLayout;
    public TextView brightnessPercentText, durationText, positionText, volumePercentText;
    public SeekBar seekBar;
    public ImageView volumeIcon;
    public AudioManager audioManager;
    public Display display;
    public AlertDialog errorDialog;
    /**
     * fromPopUp marks a launch from the floating window, fromSearch a single path or URL instead
     * of a playlist, and switchingVideo a move made by the next or previous button.
     */
    public boolean fromPopUp, fromSearch, switchingVideo;
    public boolean fromPrivateList = false;
    /**
     * dbIndex is the database id that resumePlayback found, 0 when there is none. videoPosition is
     * the playlist index driven by the buttons and by automatic transitions. currentIndex is the
     * player window index, recorded on every state change.
     */
    public int dbIndex, videoPosition, currentIndex;
    /**
     * Read in onCreate, with 0 as the default when the setting can't be read.
     */
    public int systemBrightness;
    /**
     * Window and position captured by releasePlayer. INDEX_UNSET makes initPlayer start fresh
     * through resumePlayback, and playbackPosition holds TIME_UNSET when the window couldn't be
     * seeked.
     */
    public int restoreWindowIndex;
    public long playbackPosition;
    /**
     * State of the resume dialog's checkbox. When true, the next button press stores that choice
     * as the resume preference, so later videos don't ask.
     */
    public boolean rememberChoice;

    /**
     * Set for a launch without extras. restorePosition and onDismissed then read the position
     * saved in preferences rather than the database, and clear the flag when they use it.
     */
    public boolean restoreFromPrefs = false;
    /**
     * Millisecond position from "video_current", read by parseIntent for a launch without extras
     * and used by onDismissed.
     */
    public long savedPosition;
    /**
     * Watched percentage of the current video from its database row. Only values strictly between
     * 0 and 100 lead to a resume.
     */
    public long savedPercentage;
    /**
     * Play or pause state to restore. releasePlayer captures it, and onCreate and onPlayerError
     * reset it to true.
     */
    public boolean resumePlaying;
    /**
     * Set by the dialog's start button. onDismissed checks it, so a dismissal after that button
     * does not seek a second time.
     */
    public boolean startFromBeginning;
    public boolean orientationChanged;
    public boolean overlayPermissionRequested;
    /**
     * Set by restorePosition. onDismissed skips its fallback once a resume has begun.
     */
    public boolean resumeInProgress;
    /**
     * Both hold the database rows as last read. savePlaybackState and resumePlayback refresh them
     * before any lookup.
     */
    public ArrayList<VideoItem> allVideos,dbVideos;
    /**
     * Elapsed-realtime time of the last tap. A tap within 2000 ms of it first cancels the hide
     * timers still pending.
     */
    public long lastTapTime=0;


    /**
     * Path or URL for a single-video launch, taken from an ACTION_VIEW intent or from the
     * "main_search" extra.
     */
    public String searchUrl;
    /**
     * Movement since ACTION_DOWN in pixels, rounded up. The two are compared to detect a mainly
     * vertical drag.
     */
    public long deltaX,deltaY;
    /**
     * Display size, used to split left from right and to turn drag distance into brightness or
     * volume.
     */
    public float screenHeight;
    public int screenWidth;

    /**
     * Only transient ducking and regained focus are handled; other focus changes leave the player
     * as it is. The gain case also overwrites any player volume set by the volume gesture.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (player != null) {
                        // Ducks to 20% volume while another app holds transient focus, and
                        // restores full volume when focus comes back; play or pause stays the user's.
                        player.setVolume(0.2f);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (player != null) {
                        player.setVolume(1f);
                    }
                    break;
            }
        }
    };
    /**
     * Wall-clock time of ACTION_DOWN. ACTION_UP treats a press shorter than 150 ms as a tap.
     */
    public long touchDownTime;
    public app.ui.ShakeSensorListener shakeListener;
    /**
     * Counts presses of the fullscreen button. The button cycles through resize modes and sets
     * this back to 0 on the fourth press.
     */
    public int scaleClicks=0;
    public String logTag="zzz";
    /**
     * Last window index checked for auto-next, so the check in onPositionDiscontinuity runs only
     * once per window.
     */
    public int lastEndedIndex = -1;

    /**
     * Both handlers run on the main thread. controlsHandler carries the delayed
     * HideControlsRunnable posts that taps cancel.
     */
    public Handler progressHandler;
    public Handler controlsHandler;
    /**
     * Posted on seekBar every 1000 ms while playWhenReady holds. onPlayerStateChanged starts it on
     * READY, and it stops after a tick that finds the player paused.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                // Returns without reposting once releasePlayer has set the player to null, which
                // ends the loop.
                if (player == null) return;
                if (seekBar != null && player.getPlayWhenReady()) {
                    long duration = player.getDuration();
                    long position = player.getCurrentPosition();
                    // The editor is rebuilt before each write because prefs.editor may be stale. commit
                    // writes synchronously, once per tick for each key.
                    prefs.editor = (prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context)).edit();
                    // Three keys are written each tick: "video_current" holds the raw milliseconds
                    // that restorePosition and parseIntent read, "video_total" the formatted
                    // duration, and "video_duration" the formatted position.
                    prefs.editor.putLong("video_current", position);
                    prefs.editor.commit();
                    positionText.setText(formatTime(position));
                    durationText.setText(formatTime(duration));

                    // آپدیت SeekBar بدون trigger event
                    seekBar.setProgress((int) player.getCurrentPosition());
                    prefs.editor = (prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context)).edit();
                    prefs.editor.putString("video_total", formatTime(duration));
                    prefs.editor.commit();
                    prefs.editor = (prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context)).edit();
                    prefs.editor.putString("video_duration", formatTime(position));
                    prefs.editor.commit();
                    // Uses whole seconds with double division. Position 90,500 ms of 300,000 ms
                    // gives 90 / 300 × 100 = 30. Under one second of duration the divisor is 0, so
                    // the result is infinite or NaN, and intValue turns that into
                    // Integer.MAX_VALUE or 0.
                    progressPercent = Double.valueOf((double) (int) (position / 1000) /
                            (int) (duration / 1000) * 100).intValue();
                }

                // ادامه دادن حلقه
                if (player.getPlayWhenReady()) {
                    seekBar.postDelayed(this, 1000);
                }
            } catch (Exception ex) {
                // The repost sits inside the try, so any exception in a tick shows a toast and
                // ends the loop until the next READY.
                ex.printStackTrace();
                util.ToastHelper.showToast(ZallavexPlayerActivity.this, "Some Error Occurs");
            }
        }
    };


//destroy activity==============

    @Override
    public void onDestroy() {
        // Releases the player, and gives back the shake listener and the audio focus that onCreate
        // registered.
        super.onDestroy();
        releasePlayer();
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(shakeListener);
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
    }

//pause activity==============
    @Override
    public void onPause() {
        super.onPause();
        // The position is saved before releasePlayer, because savePlaybackState needs a live
        // player and returns early once it is null.
        savePlaybackState();
        releasePlayer();
    }

    /**
     * Saves the current video's position and percentage. If a row exists (a non-zero id), that row
     * is updated; otherwise database.insertVideo inserts a new one. dbVideos is reread first, so a row
     * saved earlier in this session is found.
     */
    public final void savePlaybackState() {
        dbVideos = allVideos = database.getAllVideos();

        if (!fromSearch) {
            // The playlist branch writes only when a player exists and the playlist has entries.
            if (player == null) return;
            if ((playlist == null || (playlist != null && playlist.isEmpty()))) {
                return;
            }
           if (!allVideos.isEmpty()) { //فقط ویدیوهایی که در دیتابیس موجود هستند
                for (VideoItem db : allVideos) {
                    if (db.path != null && db.path.equals(playlist.get(currentIndex).path)) {
                        String videoName = playlist.get(currentIndex).path;
                        long dCurrent = player.getCurrentPosition(); // موقعیت پخش
                        break;
                    }
                }
            }
            // The row is looked up by the path at videoPosition, while the name written comes from
            // currentIndex. A found id is updated directly in duration_table; a path with no row
            // goes through database.insertVideo. Example: the row with id 7 for the playing path
            // gets new duration and percentage values, and an unknown path gets a new row.
            if (dbVideos.size() > 0) {
                if (indexOfVideo(dbVideos, playlist.get(videoPosition).path) != 0) {
                    String videoName = playlist.get(currentIndex).path; // دریافت نام ویدیو
                    long dCurrent = player.getCurrentPosition(); // موقعیت پخش
                    int videoId = indexOfVideo(dbVideos, playlist.get(videoPosition).path);// ID ویدیو
                    int percentage = progressPercent;
                    // بروزرسانی مدت زمان ویدیو در دیتابیس
                    SQLiteDatabase db = database.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("name",videoName);
                    values.put("duration", dCurrent);
                    values.put("percentage", percentage);
                    db.update("duration_table", values, "id = ?", new String[]{String.valueOf(videoId)});
                    return;
                }
                database.insertVideo(playlist.get(currentIndex).path, player.getCurrentPosition(), progressPercent);

            } else {
                database.insertVideo(playlist.get(currentIndex).path, player.getCurrentPosition(), progressPercent);
            }
        } else {
            // fromSearch is cleared on the first save. Later saves and a later initPlayer then
            // handle the search video as a playlist entry, where initPlayer appended it.
            fromSearch = false;
            String videoName;
            long dCurrent;
            for (VideoItem db : allVideos) {
                if (db.path != null && db.path.equals(searchUrl)) {  //اگر مسیر همان آدرس جستجوی فعلی باشد
                    dCurrent = player.getCurrentPosition(); // موقعیت پخش
                    break;
                }
            } if (dbVideos.size() > 0) {
                // Same update-or-insert rule as the playlist branch, except that a new row is
                // named by searchUrl.
                if (indexOfVideo(dbVideos, playlist.get(videoPosition).path) != 0) {
                    String videoName1 = playlist.get(currentIndex).path; // دریافت نام ویدیو
                    long dCurrent1 = player.getCurrentPosition(); // موقعیت پخش
                    int videoId = indexOfVideo(dbVideos, playlist.get(videoPosition).path);// ID ویدیو
                    int percentage1 = progressPercent;
                    // بروزرسانی مدت زمان ویدیو در دیتابیس
                    SQLiteDatabase db = database.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("name", videoName1);
                    values.put("duration", dCurrent1);
                    values.put("percentage", percentage1);
                    db.update("duration_table", values, "id = ?", new String[]{String.valueOf(videoId)});
                    return;
                }}
            videoName=searchUrl;
            database.insertVideo(videoName, player.getCurrentPosition(),progressPercent); // ذخیره مدت زمان ویدیو فعلی در دیتابیس
        }
    }
    /**
     * Reads the row whose id resumePlayback stored in dbIndex, so the result belongs to the
     * current video only after resumePlayback has run for it.
     */
    public final long getSavedPosition() {
        VideoItem pos = database.getVideo(dbIndex);
        return pos.savedPosition;
    }

    /**
     * Returns the stored id of the first entry whose path matches. 0 is the "not found"
     * result, so an entry whose id is 0 cannot be told apart from a missing one.
     */
    public int indexOfVideo(ArrayList<VideoItem> list, String path) {
        // Every entry needs a non-null path, because equals is called on it. When paths repeat,
        // the first match wins.
        for (VideoItem db :list){
            if (db.path.equals(path))
                return db.id;
        }
        return 0;
    }

    // Starts the current video, or resumes it from the saved position depending on the resume setting
    public final void resumePlayback() {
        // The layout stays hidden until a start point is chosen.
        rootLayout.setVisibility(View.INVISIBLE);
        dbVideos = database.getAllVideos();
        String path;
        // With neither a search URL nor playlist entries, path stays null and dbIndex keeps its
        // previous value.
        if (fromSearch) {
            dbIndex = indexOfVideo(dbVideos, searchUrl);
            path = searchUrl;
        } else if (playlist != null && !playlist.isEmpty()) {
            path = playlist.get(videoPosition).path;
            dbIndex = indexOfVideo(dbVideos, path);
        } else {
            path = null;
        }
        // Only percentages strictly between 0 and 100 resume. A value of 45 offers a resume, while
        // 0 (no row or unwatched) and 100 (finished) start from the beginning.
        if (dbIndex != 0) {
            savedPercentage = database.getVideo(dbIndex).percentage;
        } else {
            savedPercentage = 0L;
        }
        if (savedPercentage > 0L && savedPercentage < 100L) {
            // A launch from the floating window resumes without asking, whatever the preference
            // says.
            if (getIntent().getExtras() != null) {
                String from = getIntent().getStringExtra("FROM");
                if (from != null && from.equalsIgnoreCase("popUp")) {
                    restorePosition();
                    return;
                }
            }
            // The saved resume choice is "start", "resume" or "Ask". Any other value
            // behaves like "Ask" without showing the dialog, and just returns.
            if (!prefs.getResumeChoice().equalsIgnoreCase("start")) {
                if (prefs.getResumeChoice().equalsIgnoreCase("resume")) {
                    restorePosition();
                    return;
                }
                if (prefs.getResumeChoice().equalsIgnoreCase("Ask")) {
                    Bundle bundle = new Bundle();
                    String videoTitle;
                    // The dialog title is the file name up to its first dot. A name with no dot
                    // makes indexOf return -1, and substring then throws.
                    videoTitle = new File(path).getName();
                    bundle.putString("video_title", videoTitle.substring(0, videoTitle.indexOf(".")));
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    ResumeDialog resumeDialog = new ResumeDialog();
                    resumeDialog.setArguments(bundle);
                    resumeDialog.show(fragmentManager, "dialog_resume");
                }
                // For "Ask", playback waits for the dialog. Its buttons call onClicked, and
                // dismissing it calls onDismissed.
                return;
            }
            if (player == null) {
                return;
            }
            // With TIME_UNSET the player seeks to the window's default position rather than to a
            // saved one.
            player.seekTo(videoPosition, TIME_UNSET);
        } else {
            player.seekTo(videoPosition, TIME_UNSET);
        }
        player.setPlayWhenReady(true);
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resumes from the first flag that holds, in this order: restoreFromPrefs, switchingVideo,
     * fromPopUp, fromSearch, and otherwise the database row for the playlist path. The first three
     * flags are cleared here when used.
     */
    public final void restorePosition() {
        // Marks the resume as started, so a later onDismissed from the dialog does not seek again.
        resumeInProgress = true;
        if (restoreFromPrefs) {
            restoreFromPrefs = false;
            prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
            // "video_current" is the raw millisecond position that progressUpdater writes every
            // second.
            seekAndPlay(videoPosition, prefs.preferences.getLong("video_current", 0L));
        }
        else if (switchingVideo) {
                switchingVideo = false;
            // getSavedPosition uses dbIndex, which resumePlayback has just set for the new
            // videoPosition.
            seekAndPlay(videoPosition, getSavedPosition());
        }
        else if (fromPopUp) {
            fromPopUp = false;
            seekAndPlay(videoPosition, getSavedPosition());
        }
        else if (fromSearch) {
            seekAndPlay(videoPosition, getSavedPosition());
        }
        else {
            if (playlist != null && !playlist.isEmpty()) {
                try {
                    // Any RuntimeException from the lookup is caught and dropped. In that case
                    // seekAndPlay is not reached and the layout keeps its current visibility.
                    seekAndPlay(videoPosition, database.getVideo(indexOfVideo(dbVideos,playlist.get(videoPosition).path)).savedPosition);
                }
                catch(RuntimeException e){
                }
            }
        }
    }
    /**
     * Most resume paths end here. It also makes visible the layout that resumePlayback hid.
     */
    public final void seekAndPlay(int playVideo, long seekTo) {
        player.seekTo(playVideo, seekTo);
        player.setPlayWhenReady(true);
        rootLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the overlay settings screen is handled here. onResume checks the same permission
        // through overlayPermissionRequested.
        switch (requestCode) {
            case PERMISSION_OVERLAY:
                if (resultCode == Activity.RESULT_OK) {
                    startFloatingService();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
    public final void startFloatingService() {
        // Passes the path of the player's current window, the position in milliseconds and the
        // window index. finish then leads to onPause, which saves the position and releases the
        // player, so only the floating service keeps playing.
        Intent intent = new Intent(ZallavexPlayerActivity.this, ZallavexFloatingService.class);
        intent.putExtra("video_url", playlist.get(player.getCurrentWindowIndex()).path);
        intent.putExtra("video_duration", player.getCurrentPosition());
        intent.putExtra("v_position", player.getCurrentWindowIndex());
        startService(intent);
        finish();
    }

    @Override
    public void onResume() {
        // On API 24 and up, onStart has already built the player, so it is rebuilt here only if
        // onPause released it. On API 23 and below it is built here on every resume.
        if (Util.SDK_INT <= 23 || player == null) {
            initPlayer();
        }
        // On return from the overlay settings screen, the permission is checked again before the
        // service starts.
        if (overlayPermissionRequested) {
            overlayPermissionRequested = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                startFloatingService();
            } else {
                Toast.makeText(ZallavexPlayerActivity.this, "not granted", Toast.LENGTH_SHORT).show();
            }
        }
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void onBackPressed() {
        // Saved before super while the player is still live. super then finishes the activity, or
        // pops the equalizer fragment if one is on the back stack.
        savePlaybackState();
        super.onBackPressed();
        // When the floating service opened this activity, back also opens ZallavexFolderActivity
        // and clears that service's flag.
        if (ZallavexFloatingService.expandedToPlayer) {
            savePlaybackState();
            startActivity(new Intent(ZallavexPlayerActivity.this, ZallavexFolderActivity.class));
            finish();
            ZallavexFloatingService.expandedToPlayer = false;
        }

    }

    ///init player SINGLE responsible for playing start to end==================
    public final void initPlayer() {

        // The search path plays one URI. The playlist path joins every remaining entry into one
        // source.
        if (fromSearch) {
            // initMediaSources must come before createMediaSource and newSimpleInstance, which
            // read dataSourceFactory and trackSelector.
            initMediaSources();

            if (searchUrl == null) {
                return;
            }

            // prepareVideo probes the file separately to choose the screen orientation.
            prepareVideo(searchUrl);

            Uri videoUri = Uri.parse(searchUrl);
            MediaSource newMediaSource = createMediaSource(videoUri);
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            playerView.setPlayer(player);

            // ایجاد آیتم جدید
            VideoItem currentVideoItem = new VideoItem();
            // Both the path and the playable path are the search URL.
            currentVideoItem.playablePath = currentVideoItem.path = searchUrl;

            // The search video is appended and stored with prefs.setPlaylist, so a popUp launch
            // that reads prefs.getPlaylist sees it.
            playlist.add(currentVideoItem);
            prefs.setPlaylist(playlist);

            // resetPosition true prepares from the beginning, and resumePlayback then chooses the
            // actual start.
            player.prepare(newMediaSource, true, false);

        } else {
            if (playlist == null || playlist.isEmpty()) {
                return;
            } else {
                try {
                    //برای حذف ویدئوهای غیر mp4
                    if ((playlist != null && (playlist.size() > 1))){
                        // Removing at i and then decrementing i stops the next entry from being
                        // skipped. For [A of type 2, B of type 0], A is removed, i drops to -1 and
                        // returns to 0, and B is checked. A single-entry playlist is not filtered.
                        for (int i=0; i<playlist.size();i++){
                            if (playlist.get(i).viewType == 2 || playlist.get(i).viewType == 3) {
                                playlist.remove(i--);
                            }
                        }
                    }
                    }
                catch (Exception ex){
                    ex.printStackTrace();
                    Toast.makeText(ZallavexPlayerActivity.this, "Some error occurs remove", Toast.LENGTH_SHORT).show();
                }
                initMediaSources();
                int size = playlist.size();

                MediaSource[] mds = new MediaSource[size];

                // The filtered list is stored, so a launch without extras or from the floating
                // window rebuilds the same playlist.
                prefs.setPlaylist(playlist);

                // The probe uses the playable path to read the video size for the
                // orientation choice.
                prepareVideo(playlist.get(videoPosition).playablePath);

                for (int i = 0; i < playlist.size(); i++) {
                    mds[i] = createMediaSource(Uri.parse(playlist.get(i).playablePath));
                }

                MediaSource md;
                // A single source plays directly. Two or more are joined, so the player moves from
                // one to the next and reports the window changes.
                if (size == 1) {
                    md = mds[0];
                } else {
                    md = new ConcatenatingMediaSource(mds);
                }

                player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);

                playerView.setPlayer(player);

                final boolean restoreLastPosition;
                // releasePlayer sets this when the player was released on pause or stop. It is
                // INDEX_UNSET on the first start and after an error.
                restoreLastPosition = restoreWindowIndex != INDEX_UNSET;
                if (restoreLastPosition) {
                    // Seeking before prepare with resetPosition false keeps that window and
                    // position. This path returns before resumePlayback, so a player rebuilt after
                    // pause or stop does not ask again.
                    player.seekTo(restoreWindowIndex, playbackPosition);
                    player.prepare(md, false, false);
                    player.setPlayWhenReady(resumePlaying);
                    bindPlayerListener();
                    return;
                }
                else {
                    player.prepare(md, false, false);

                }
            }

        }
        // A fresh start: resumePlayback chooses the beginning, the saved position or the dialog.
        resumePlayback();

        bindPlayerListener();

    }

    ///player listener==============
    public final void bindPlayerListener() {

        // A listener is added to each new player; the old one goes away with the released player.
        try {
            if (player == null) {
                return;
            }

            if (fromSearch) {
                File file = new File(searchUrl);
                String videoName= file.getName();
                // Same rule as the resume dialog: the title is the file name up to its first dot.
                titleText.setText(videoName.substring(0,videoName.indexOf(".")));
            }
            else{
                File file = new File(playlist.get(videoPosition).path);
                String videoName= file.getName();
                titleText.setText(videoName.substring(0,videoName.indexOf(".")));
            }


            player.addListener(new Player.EventListener() {
                @Override
                public void onSeekProcessed() {
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onLoadingChanged(boolean b) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (playbackState==3){
                        Log.e("----playerready", ""+player.getDuration());
                    }
                    // Every state change, including a play or pause toggle, stores the window
                    // index under "video_position". parseIntent reads it on a launch without
                    // extras. The current path is also stored as the last video.
                    currentIndex = (player.getCurrentWindowIndex());
                    prefs.editor = (prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context)).edit();
                    prefs.editor.putInt("video_position", currentIndex);
                    prefs.editor.commit();
                    if (fromSearch) {
                       prefs.setLastVideo(searchUrl);
                    } else {
                        if (playlist != null && !playlist.isEmpty()) {
                           prefs.setLastVideo(playlist.get(currentIndex).path);
                        }
                    }

                    // 3: ready, 4: ended
                    if (playbackState == 3) {

                        playerLoadingBar.setVisibility(View.GONE);
                        // The seek bar works in milliseconds, with its maximum set to the duration
                        // cast to int.
                        seekBar.setMax((int) player.getDuration());
                        // READY also follows a press of play after a pause, because changing
                        // playWhenReady raises this callback, so the progress loop starts again.
                        seekBar.postDelayed(progressUpdater, 1000);

                    } else if (playbackState == 4) {

                        // ENDED comes after the last window, so the activity closes when the whole
                        // playlist has played.
                        finish();
                        playerLoadingBar.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onRepeatModeChanged(int i) {
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    // پیدا کردن اندیس ویدئو فعلی
                    int currentIndex = player.getCurrentWindowIndex();
                    // Reason 0 is an automatic transition to the next window: the player follows it
                    // and shows its title. lastEndedIndex makes the auto-next check run once per index.
                    if (reason == 0) {
                        // Here currentIndex is the local value from getCurrentWindowIndex, which
                        // hides the field of the same name; the field changes only in
                        // onPlayerStateChanged.
                        videoPosition = currentIndex;
                        String videoName = new File(playlist.get(videoPosition).path).getName();
                        titleText.setText(videoName.substring(0, videoName.indexOf(".")));
                        if (currentIndex != lastEndedIndex) {
                            // اگر تنظیم next_auto خاموش باشد، اکتیویتی بسته می‌شود
                            boolean autoNext = (prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context))
                                    .getBoolean("next_auto_setting", true);
                            // With "next_auto_setting" false, the activity closes when playback
                            // moves on by itself. The default of true keeps playing the next
                            // video.
                            if (!autoNext) {
                                ZallavexPlayerActivity.this.finish();
                            }
                            lastEndedIndex = currentIndex;
                        }
                    }
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray selections) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // Clearing the restore fields makes the next initPlayer start fresh through
                    // resumePlayback, instead of seeking to the failed position again.
                    resumePlaying = true;
                    restoreWindowIndex = INDEX_UNSET;
                    playbackPosition = TIME_UNSET;
                    // نمایش دیالوگ اطلاعاتی
                    AlertDialog.Builder builder = new AlertDialog.Builder(ZallavexPlayerActivity.this);
                    builder.setMessage("Can't play this video");
                    builder.setPositiveButton(R.string.ok, new app.ui.PlayerDismissListener(ZallavexPlayerActivity.this));
                    errorDialog = builder.create();
                    // Not cancelable, so the dialog closes only through its button listener.
                    errorDialog.setCancelable(false);
                    errorDialog.show();
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean b) {
                }
                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            util.ToastHelper.showToast(ZallavexPlayerActivity.this, getString(R.string.some_error));

        }

    }

    /**
     * Uses a separate MediaPlayer only to learn the video's width and height. A portrait video
     * (width < height) locks portrait under the "landscape" setting, and the "automatic" setting
     * leaves rotation to the sensor. The probe is released once it has reported the size.
     */
    public void prepareVideo(String path) {
        // prepare() is synchronous and blocks until the file is opened. If any step throws, the
        // probe is released and the orientation is left as it was.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int videoWidth, int videoHeight) {
                    if (videoWidth < videoHeight) {
                        videoOrientation = 1;//portrate
                    } else {
                        videoOrientation = 0;//landscape

                    }

                    screenMode = (prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context))
                            .getString("screen", "landscape");
                    // "automatic" leaves rotation to the sensor. "landscape", the default, makes
                    // the screen follow the video's shape. Any other value changes nothing here.
                    if (screenMode.equalsIgnoreCase("automatic")) {
                        automaticOrientation = true;
                    } else if (screenMode.equalsIgnoreCase("landscape")) {
                        if (videoOrientation == 1) {
                            Log.d(logTag, "getOrientationFromShared: por" + videoOrientation);
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else if (videoOrientation == 0) {
                            Log.d(logTag, "getOrientationFromShared: " + videoOrientation);
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }

                    }
                    mp.release();
                }
            });

        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    //media source==============
    public final MediaSource createMediaSource(Uri uri) {

        // Each call makes a new extractor factory, while the data source factory is shared between
        // calls.
        DataSource.Factory factory = this.dataSourceFactory;
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            // An extractor-based source for plain media files, read through dataSourceFactory.
            return new ExtractorMediaSource(uri, factory, extractorsFactory, -1, null, null, null, 1048576, null);
    }
    public final void initMediaSources() {
        // The data source factory serves both local paths and network URIs, with a user agent
        // built from a fixed application name.
        trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter()));
        dataSourceFactory = new DefaultDataSourceFactory(ZallavexPlayerActivity.this, Util.getUserAgent(this, "SongShakes"), new DefaultBandwidthMeter());
    }
    @Override
    public void onStart() {
        super.onStart();
        // Pairs with onResume: from API 24 the player is built in onStart, so it exists whenever
        // the activity is visible.
        if (Util.SDK_INT > 23) {
            initPlayer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umvalactivity_player);

        // The screen stays on and the status bar stays hidden while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // The raw system value starts the brightness bar. Drags later set that bar to a 1–100
            // percentage.
            systemBrightness = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 0);// Read current screen brightness
            try {
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Focus is requested once here and abandoned in onDestroy. audioFocusListener
                // ducks and restores the player's volume.
                am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Getting screen size from window manager
            readScreenSize();
            // Order matters here. Views must exist before the listeners and brightness steps.
            // initFields must run before applySavedBrightness and parseIntent, because both use
            // prefs.
            findViews();
            initFields();
            applySavedBrightness();
            if (automaticOrientation) {
                orientationButton.setVisibility(View.GONE);
            }
            brightnessBar.setProgress(systemBrightness);
            parseIntent();
            setupClickListeners();

            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                // The accelerometer listener is unregistered in onDestroy.
                sensorManager.registerListener(shakeListener = new app.ui.ShakeSensorListener(this),
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            }

            // No window exists to restore yet, so the first initPlayer goes through
            // resumePlayback.
            resumePlaying = true;
            restoreWindowIndex = INDEX_UNSET;
            playbackPosition = TIME_UNSET;
        } catch (Exception ex){
            // Any failure in this block shows a toast and skips the setup steps after the one that
            // threw.
            ex.printStackTrace();
            util.ToastHelper.showToast(this, "Some Error Occurs");
        }


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true for every event, so the player view's own touch handling does not run while
        // this listener is attached.
        try{
        float currentXPosition;
        float currentYPosition;
        float moveYDistanceFromStart;
        float moveXDistanceFromStart;
        int newVolume;
        int moveYDistanceFromStartRelativePercent;
        int action = event.getAction();
        currentXPosition = event.getX();
        currentYPosition = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN starts a new gesture: no mode is chosen yet, and the side is fixed
                // by the start point.
                touchDownTime = Calendar.getInstance().getTimeInMillis();
                touchDownX = event.getX();
                touchDownY = event.getY();
                touchStartX = currentXPosition;
                touchStartY = currentYPosition;
                adjustingVolume = false;
                adjustingBrightness = false;

                // تعیین کنار لمس
                if (event.getX() < screenWidth / 2
                        || event.getX() <= screenWidth / 2) {
                    // Both tests reduce to x <= screenWidth / 2 with integer halving. On a
                    // 1080-pixel width, x = 540 counts as left and 540.5 as right.
                    touchOnLeft = true;
                    touchOnRight = false;
                } else {
                    touchOnLeft = false;
                    touchOnRight = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                touchUpX = event.getX();
                touchUpY = event.getY();
                // dx is down minus up, so it is positive when the finger moved left, and dy is
                // positive when it moved up.
                float dx = touchDownX - touchUpX;
                float dy = touchDownY - touchUpY;
                long timeDifference =
                        Calendar.getInstance().getTimeInMillis() - touchDownTime;

                // مخفی کردن UI تنظیمات
                brightnessContainer.setVisibility(View.GONE);
                brightnessTextLayout.setVisibility(View.GONE);
                volumeCenterLayout.setVisibility(View.GONE);
                volumeContainer.setVisibility(View.GONE);

                // Horizontal wins only when it is strictly larger. An equal split is handled as
                // vertical and goes to the tap check.
                if (Math.abs(dx) > Math.abs(dy)) {
                    // سوایپ افقی → seek
                    if (Math.abs(dx) > 160) {//..min distance
                        // A swipe must cover more than 160 pixels. A rightward swipe (sign -1)
                        // jumps forward 7 s, and a leftward one (sign 1) jumps back 7 s.
                        int xDiffSign = (dx > 0) ? 1 : (dx != 0 ? -1 : 0);
                        switch (xDiffSign) {
                            case -1:
                                if (player != null) {
                                    long newPos = (int) player.getCurrentPosition() + 7 * 1000;
                                    // Near either end the jump is skipped, not clamped. At 295 s
                                    // of 300 s, a forward swipe would land at 302 s, so nothing
                                    // happens; at 5 s, a back swipe would reach −2 s and is also
                                    // skipped.
                                    if (newPos <= player.getDuration()) {
                                        player.seekTo(newPos);
                                    }
                                }
                                break;
                            case 1:
                                int newPos1 = (int) player.getCurrentPosition() - 7 * 1000;
                                if (((int) player.getCurrentPosition()) - 7 * 1000 >= 0) {
                                    player.seekTo(newPos1);
                                }
                                break;
                        }
                    }
                } else {
                    // سوایپ عمودی – فاصله خیلی کوچک است؟ → فقط کلیک
                    if (timeDifference < 150) {
                        // A tap is a press shorter than 150 ms that is not mainly horizontal. Both
                        // branches toggle the controls the same way. A tap within 2 s of the
                        // previous one also cancels the pending hide timers, so an older timer
                        // can't hide controls that were just shown.
                        if(SystemClock.elapsedRealtime() - lastTapTime < 2000) {
                            // لغو تایمر قدیمی
                            if (controlsHandler != null)
                                controlsHandler.removeCallbacksAndMessages(null);
                            // Visible controls hide at once. Hidden controls appear only when the
                            // screen is unlocked, leave out the orientation button under automatic
                            // orientation, and hide again after 4000 ms.
                            if (areControlsVisible()){
                                bottomControls.setVisibility(View.GONE);
                                topControls.setVisibility(View.GONE);
                                orientationButton.setVisibility(View.GONE);
                            }
                            else {
                                if (!screenLocked) {

                                    bottomControls.setVisibility(View.VISIBLE);
                                    topControls.setVisibility(View.VISIBLE);
                                    if (!automaticOrientation) orientationButton.setVisibility(View.VISIBLE);

                                    // تایمر جدید برای مخفی شدن بعد از ۴ ثانیه
                                    controlsHandler.postDelayed(new HideControlsRunnable(ZallavexPlayerActivity.this), 4000);
                                }
                            }
                        }
                        else {
                            if (areControlsVisible()){
                                bottomControls.setVisibility(View.GONE);
                                topControls.setVisibility(View.GONE);
                                orientationButton.setVisibility(View.GONE);
                            }
                            else
                        {
                            if (!screenLocked) {

                                bottomControls.setVisibility(View.VISIBLE);
                                topControls.setVisibility(View.VISIBLE);
                                if (!automaticOrientation) orientationButton.setVisibility(View.VISIBLE);

                                // تایمر جدید برای مخفی شدن بعد از ۴ ثانیه
                                controlsHandler.postDelayed(new HideControlsRunnable(ZallavexPlayerActivity.this), 4000);
                            }

                            }
                            }
                        // lastTapTime changes only on taps, never on swipes or drags.
                        lastTapTime = SystemClock.elapsedRealtime();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // محاسبهٔ مسافت حرکت X و Y
                deltaX = (long) Math.ceil((double) (event.getX() - touchDownX));
                // deltaX and deltaY are rounded up from the down point, while the move distances
                // below are exact. Both measure from the same start point.
                deltaY = (long) Math.ceil((double) (event.getY() - touchDownY));

                moveYDistanceFromStart = currentYPosition - touchStartY;
                moveXDistanceFromStart = currentXPosition - touchStartX;

                float yChangeAbs = Math.abs(moveYDistanceFromStart);
                float xChangeAbs = Math.abs(moveXDistanceFromStart);

                // تشخیص صدا یا روشنایی بر اساس درگ عمودی
                if (!adjustingVolume && !adjustingBrightness
                        && xChangeAbs <= 80 && yChangeAbs <= 80) {
                    // A mode is chosen only while the finger is still within 80 pixels of the
                    // start on both axes and has moved more vertically than horizontally. The drag
                    // then keeps that mode until the next ACTION_DOWN: the left side sets
                    // brightness, the right side sets volume.
                    if (Math.abs(deltaY) > Math.abs(deltaX)) {
                        if (touchOnLeft) {
                            adjustingBrightness = true;
                            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                            // A negative window brightness means the window follows the system
                            // setting, so the start comes from the system's 0–255 value. Otherwise
                            // the window's 0–1 value is scaled to 0–255.
                            if (layoutParams.screenBrightness < 0.0f) {
                                try {
                                    startBrightness =
                                            android.provider.Settings.System.getInt(
                                                    getContentResolver(),
                                                    android.provider.Settings.System.SCREEN_BRIGHTNESS
                                            );
                                } catch (android.provider.Settings.SettingNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                startBrightness = layoutParams.screenBrightness * 255.0f;
                            }
                        } else if (touchOnRight) {
                            adjustingVolume = true;
                            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                    }
                }

                if (adjustingBrightness) {
                    // تنظیم روشنایی صفحه
                    moveYDistanceFromStartRelativePercent = (int) ((-moveYDistanceFromStart) * 255 * 3 / screenHeight);
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    float setScreenBrightness = (float) (moveYDistanceFromStartRelativePercent + startBrightness) / 255.0f;
                    // Clamped to 1.0 at the top, and to 0.01 rather than 0 at the bottom.
                    if (setScreenBrightness >= 1.0f) {
                        layoutParams.screenBrightness = 1.0f;
                    } else if (setScreenBrightness <= 0.0f) {
                        layoutParams.screenBrightness = 0.01f;
                    } else {
                        layoutParams.screenBrightness = setScreenBrightness;
                    }
                    // ذخیره آخرین مقدار تغییر روشنایی
                    String currentNum = moveYDistanceFromStartRelativePercent + "" + "//" + startBrightness;
                    // Stored as offset and start joined by "//", for example "153//100.0".
                    // applySavedBrightness splits and recombines it on the next launch.
                    prefs.editor = (prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context)).edit();
                    prefs.editor.putString("last_bright", currentNum);
                    prefs.editor.apply();

                    brightnessContainer.setVisibility(View.VISIBLE);
                    brightnessTextLayout.setVisibility(View.VISIBLE);
                    getWindow().setAttributes(layoutParams);

                    // محاسبهٔ درصد روشنایی و نمایش روی UI
                    float currentBrightnessPercent = startBrightness * 100 / 255.0f;
                    // The on-screen percentage uses the same 3× scale on 0–100. A start of 100 is
                    // 39.2%; adding 400 × 300 / 2000 = 60 gives 99 after truncation, which is then
                    // clamped to 1–100.
                    int newBrightnessPercent = (int) ((-moveYDistanceFromStart) * 3 * 100 / screenHeight + currentBrightnessPercent);
                    newBrightnessPercent = (newBrightnessPercent > 100) ? 100 : ((newBrightnessPercent < 1) ? 1 : newBrightnessPercent);
                    brightnessBar.setProgress(newBrightnessPercent);
                    brightnessPercentText.setText(MessageFormat.format(" {0}", newBrightnessPercent));
                }

                if (adjustingVolume) {
                    // تنظیم صدای پخش
                    volumeCenterLayout.setVisibility(View.VISIBLE);
                    float moveUpDistance = -moveYDistanceFromStart;
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // The stream uses the same scale. With a maximum of 15, screenHeight 2000 and
                    // 400 pixels up, 15 × 400 × 3 / 2000 = 9 steps, so a start of 5 becomes 14.
                    int videoVolumeGestureLength = (int) (maxVolume * moveUpDistance * 3 / screenHeight);
                    int currentVolume = startVolume + videoVolumeGestureLength;

                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);

                    // Display percentage: 5 × 100 / 15 = 33 by integer division, plus 60 gives 93,
                    // clamped to 0–100.
                    int percentageVolumeTemp = startVolume * 100 / maxVolume;
                    int positiveValue = (int) (moveUpDistance * 3 * 100 / screenHeight + percentageVolumeTemp);
                    volumeContainer.setVisibility(View.VISIBLE);
                    if (positiveValue > 100)
                        newVolume = 100;
                    else if (positiveValue < 0)
                        newVolume = 0;
                    else
                        newVolume = positiveValue;

                    // At 0% the mute icon replaces the volume icon and the number is hidden.
                    if (newVolume >= 1) {
                        volumeIcon.setImageResource(R.drawable.ic_volume);
                        volumePercentText.setVisibility(View.VISIBLE);
                    }
                    if (newVolume < 1) {
                        volumeIcon.setImageResource(R.drawable.ic_volume_mute);
                        volumePercentText.setVisibility(View.GONE);
                    }
                    // The player's volume is the 0–100 display percentage scaled to 0–1.
                    player.setVolume(newVolume / 100f);
                    volumePercentText.setText(MessageFormat.format(" {0}", newVolume));
                    volumeBar.setProgress(newVolume);
                }

                break;
        }
        }
        catch (Exception ex){
            ex.printStackTrace();
            util.ToastHelper.showToast(this, "Some Error Occurs");
        }

        return true;
    }

    public final boolean areControlsVisible() {

        // Mixed visibility counts as hidden, unless all three controls are visible; under automatic
        // orientation the orientation button stays hidden and is left out.
        if (bottomControls.getVisibility() == View.GONE && topControls.getVisibility() == View.GONE && orientationButton.getVisibility() == View.GONE){
            return false;
        }
        else
            return bottomControls.getVisibility() == View.VISIBLE && topControls.getVisibility() == View.VISIBLE && (automaticOrientation || orientationButton.getVisibility() == View.VISIBLE);
    }


    /**
     * Hides the scale label one second after a resize change. Called from click handlers on the
     * main thread, where the new Handler posts.
     */
    public final void hideScaleTextLater() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scaleText.setVisibility(View.GONE);
            }
        }, 1000);
    }

    public final void setupClickListeners() {
        // Only changes playWhenReady. onPlayerStateChanged then restarts progressUpdater once the
        // player is ready.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                if (player != null)
                    if (!player.getPlayWhenReady()) {
                        player.setPlayWhenReady(true);
                    }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing happens at the first entry or when there is no player.
                if (player == null || videoPosition <= 0) {
                    return;
                }

                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                File file = new File(playlist.get(videoPosition - 1).path); // دریافت مسیر ویدیو قبلی
                String videoName = file.getName(); // استخراج نام فایل
                titleText.setText(videoName.substring(0, videoName.indexOf(".")));
                // The outgoing video is saved while videoPosition still points at it. The index
                // moves only after the seek.
                savePlaybackState();
                // Makes restorePosition use the new video's database row if the user chooses to
                // resume.
                switchingVideo = true; // نشان‌دهنده‌ی تعویض ویدیو
                player.seekTo(videoPosition - 1, TIME_UNSET);// رفتن به ویدیو قبلی
                // Playback is held paused, so resumePlayback can choose between the start, the
                // saved position and the dialog.
                player.setPlayWhenReady(false);

                videoPosition--; // کاهش اندیس
                resumePlayback();
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                // Pausing also ends the progress loop, because progressUpdater reposts only while
                // playWhenReady is true.
                if (player != null)
                    if (player.getPlayWhenReady()) {
                        player.setPlayWhenReady(false);
                        if (progressHandler != null) {
                            progressHandler.removeCallbacksAndMessages(null);
                        }
                    }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stops at the last entry or when there is no playlist or player.
                if (playlist == null || player == null || videoPosition >= playlist.size() - 1) {
                    return;
                }

                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                File file = new File(playlist.get(videoPosition + 1).path); // دریافت مسیر ویدیو بعدی
                String videoName = file.getName(); // استخراج نام فایل
                titleText.setText(videoName.substring(0, videoName.indexOf(".")));
                savePlaybackState();

                switchingVideo = true; // نشان‌دهنده‌ی تعویض ویدیو
                // Example: at index 2, next saves entry 2, seeks to window 3, sets videoPosition
                // to 3, and resumePlayback looks up entry 3's row.
                player.seekTo(videoPosition + 1, TIME_UNSET); // رفتن به ویدیو بعدی
                player.setPlayWhenReady(false);

                videoPosition++; // افزایش اندیس
                resumePlayback();
            }
        });

        screenshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Draws the root layout's view tree into a bitmap of its current size. The first
                // toast appears even if saving later fails.
                Bitmap bitmap = Bitmap.createBitmap(rootLayout.getWidth(), rootLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                rootLayout.draw(canvas);

                screenshot = bitmap;
                Toast.makeText(getApplicationContext(), "Screenshot captured..!", Toast.LENGTH_LONG).show();

                // saveScreenshot returns the folder on success and null after an I/O error, so the
                // second toast means the file was written.
                if (screenshot != null && saveScreenshot(screenshot) != null) {
                    Toast.makeText(getApplicationContext(), "Screenshot saved..!", Toast.LENGTH_LONG).show();
                }
            }
        });
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resize modes: 0 fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom
                scaleClicks++;
                // Presses 1 to 4 give fill, fixed height, zoom (plus the video scaling message)
                // and fixed width. The count then returns to 0, so the fifth press starts again
                // with fill. The else branch covers counts above 4 and resets to mode 0.
                if (scaleClicks==1){
                    playerView.setResizeMode(3);
                    scaleText.setVisibility(View.VISIBLE);
                    scaleText.setText(R.string.scale_fill);
                }
                else if (scaleClicks==2){
                    playerView.setResizeMode(2);
                    scaleText.setVisibility(View.VISIBLE);
                    scaleText.setText(R.string.scale_crop);
                }
                else if (scaleClicks==3){
                    playerView.setResizeMode(4);
                    // tell every video renderer to scale to fit
                    for (Renderer renderer : player.renderers) {
                        if (renderer.getTrackType() == 2) {
                            PlayerMessage message = player.createMessage(renderer);
                            message.setType(4);
                            message.setPayload(1);
                            message.send();
                        }
                    }
                    scaleText.setVisibility(View.VISIBLE);
                    scaleText.setText(R.string.scale_stretch);
                }
                else if (scaleClicks==4){
                    playerView.setResizeMode(1);
                    scaleText.setVisibility(View.VISIBLE);
                    scaleText.setText(R.string.scale_FIT);
                    hideScaleTextLater();
                    // Returns here because hideScaleTextLater has already been called in this
                    // branch.
                    scaleClicks=0;
                    return;
                }
                else {
                    try{
                    playerView.setResizeMode(0);
                    scaleText.setVisibility(View.VISIBLE);
                    scaleText.setText(R.string.scale_FIT);
                    hideScaleTextLater();
                    scaleClicks=0;
                    }
                    catch(Exception ex){
                        ex.printStackTrace();
                        util.ToastHelper.showToast(ZallavexPlayerActivity.this, "Some Error Occurs");
                    }
                    return;
                }
                hideScaleTextLater();

            }
        });

        orientationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The current configuration, not the requested orientation, decides the toggle.
                // Any other configuration value requests nothing.
                savedOrientation = getResources().getConfiguration().orientation;
                orientationChanged =true;

                if (savedOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (savedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });//orientationbutton

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. progressUpdater's setProgress passes fromUser false, so
                // moving the bar doesn't seek the player again.
                if (fromUser && player != null) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Gestures go to onTouch. A view's touch listener runs only while the view is enabled,
        // which is how the lock button stops them.
        playerView.setOnTouchListener(this);


        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the player view stops gesture handling, and the unlock button is shown
                // to undo it.
                playerView.setEnabled(false);
                unlockButton.setVisibility(View.VISIBLE);
                screenLocked = true;
                topControls.setVisibility(View.GONE);
                bottomControls.setVisibility(View.GONE);
                lockButton.setImageResource(R.drawable.ic_lock);
                orientationButton.setVisibility(View.GONE);
            }
        });//lock
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocking shows all three controls, the orientation button included, with no
                // hide timer.
                playerView.setEnabled(true);
                unlockButton.setVisibility(View.GONE);
                screenLocked = false;
                topControls.setVisibility(View.VISIBLE);
                bottomControls.setVisibility(View.VISIBLE);
                orientationButton.setVisibility(View.VISIBLE);
            }
        });//unlock

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopUpMenu(view);
            }
        });//more option

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });//back button
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.action_audio:
                equalizer();
                return true;
            case R.id.action_share:
                // Shares the current playlist entry's file through a content URI from the app's
                // FileProvider, and grants the receiver read access.
                Uri shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(playlist.get(videoPosition).path));
                Intent share = new Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, shareUri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, getString(R.string.share_video)));
                return true;
            // Before API 23 no runtime grant is needed, so the service starts at once. Otherwise
            // the settings screen opens, and the result arrives through onActivityResult and
            // onResume.
            case R.id.action_others:
                // پرسش اجازهٔ نمایش پنجرهٔ شناور فقط در API 23+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())
                    );
                    startActivityForResult(intent, PERMISSION_OVERLAY);
                    overlayPermissionRequested = true;
                } else {
                    startFloatingService();
                }

                return true;
            default:
                return false;
        }
    }
    private void equalizer() {
        // The equalizer works on the player's audio session, so a player must exist when this is
        // called.
        int audioSessionId = player.getAudioSessionId();
        Bundle bundle = new Bundle();
        bundle.putInt("session_id", audioSessionId);
        FragmentManager fm =
                getSupportFragmentManager();
        int equalizerColor = Color.parseColor("#4caf50");
        // The accent colour is a static field, so it applies to every EqualizerFragment shown
        // afterwards.
        EqualizerFragment.accentColor = equalizerColor;
        Bundle eqArgs = new Bundle();
        EqualizerFragment equalizerFragment = new EqualizerFragment();
        equalizerFragment.audioSessionId = audioSessionId;
        equalizerFragment.setArguments(eqArgs);
        FragmentTransaction ft =
                fm.beginTransaction();
        // Added over the player root and put on the back stack, so back removes the equalizer
        // before it leaves the activity.
        ft.add(R.id.rl_player_root, equalizerFragment, null);
        // add the transaction to the back stack under the name "equalizer"
        if (!ft.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        ft.addToBackStack("equalizer");
        ft.commit();
    }
    private void showPopUpMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.PopupMenu), view);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.getMenuInflater().inflate(R.menu.umvalmenu, popupMenu.getMenu());
        popupMenu.show();
    }

    /**
     * Reapplies the last drag brightness when "remember_bright" is on, with the same clamping as
     * onTouch.
     */
    public final void applySavedBrightness() {

        String[] lastBrightness;
        boolean remember_brightness = (prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context))
                .getBoolean("remember_bright", false);
        WindowManager.LayoutParams layoutParams;
        float setScreenBrightness;
        if (remember_brightness) {
            lastBrightness = (prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context))
                    .getString("last_bright", "").split(Pattern.quote("//"));//2 items

            // Anything other than exactly two parts, such as the empty default, is ignored.
            // "153//100.0" gives 153 and 100.0, which makes 253 / 255 ≈ 0.99 again.
            if (lastBrightness.length == 2) {
                // A value that doesn't parse throws out of this method, and onCreate's catch then
                // skips the setup steps after it.
                float mStartBrightness = Float.valueOf(lastBrightness[1]);
                int moveY = Integer.valueOf(lastBrightness[0]);

                layoutParams = getWindow().getAttributes();
                setScreenBrightness = (float) (moveY + mStartBrightness) / 255.0f;
                if (setScreenBrightness >= 1.0f) {
                    layoutParams.screenBrightness = 1.0f;
                } else if (setScreenBrightness <= 0.0f) {
                    layoutParams.screenBrightness = 0.01f;
                } else {
                    layoutParams.screenBrightness = setScreenBrightness;
                }
                getWindow().setAttributes(layoutParams);
            }
        }
    }

    public final void initFields() {

        // Prepare preferences helper
        prefs = new AppPreferences(this);
        // Initialize playlist
        playlist = new ArrayList<>();
        database = new DurationDatabase(this);

        allVideos = new ArrayList<>();

        getWindow();

        // Init handlers for progress and UI hiding

        progressHandler = new Handler();
        controlsHandler = new Handler();
    }

    @SuppressLint("WrongConstant")
    public final void findViews() {

        // Views come from umvalactivity_player. This must run before setupClickListeners and the
        // brightness steps, which use these fields.
        playerView = findViewById(R.id.exo_player_view);
        nextButton = findViewById(R.id.imb_next);
        pauseButton = findViewById(R.id.imb_pause);
        playButton = findViewById(R.id.imb_play);
        previousButton = findViewById(R.id.imb_prev);
        fullscreenButton = findViewById(R.id.imb_full);
        screenshotButton = findViewById(R.id.screenshort);

        durationText = findViewById(R.id.tv_exo_duration);
        positionText = findViewById(R.id.tv_exo_position);
        seekBar = findViewById(R.id.exo_progress_seek);
        orientationButton = findViewById(R.id.imb_orientation);
        bottomControls = findViewById(R.id.lv_player_control);
        brightnessContainer = findViewById(R.id.brightness_slider_container);
        brightnessBar = findViewById(R.id.brightness_slider);
        brightnessTextLayout = findViewById(R.id.brightness_center_text);
        brightnessPercentText = findViewById(R.id.brigtness_perc_center_text);
        lockButton = findViewById(R.id.btn_lock);
        unlockButton = findViewById(R.id.btn_unlock);
        topControls = findViewById(R.id.lv_top);
        titleText = findViewById(R.id.tv_title);
        volumeContainer = findViewById(R.id.lv_volume_container);
        volumeBar = findViewById(R.id.pb_volume);
        volumeIcon = findViewById(R.id.img_volumeCenter);
        // The audio manager for the volume gesture is fetched here along with the views.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volumeCenterLayout = findViewById(R.id.lv_containerCenter_volume);
        volumePercentText = findViewById(R.id.tv_vol_centerText);
        moreButton = findViewById(R.id.img_more_player);
        backButton = findViewById(R.id.img_player_back);
        playerLoadingBar=findViewById(R.id.pr_player);
        scaleText=findViewById(R.id.tv_player_screenScale);
        rootLayout=findViewById(R.id.rl_player_root);
    }

    public final void parseIntent() {

        // Handles three kinds of launch: an ACTION_VIEW video from another app, an internal launch
        // with a "FROM" extra, and a launch without extras that restores the last session from
        // preferences.
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // اگر وارد شده از طریق VIEW باشد (پخش ویدیو خارجی)
        Uri data = intent.getData();
        // For ACTION_VIEW with a video type, the URI is turned into a file path. A resolved path
        // turns the launch into a single-video (search) launch.
        if (Intent.ACTION_VIEW.equals(action) && type != null) {
            String videoPath = null;

            if (Intent.ACTION_VIEW.equals(action) && type.startsWith("video/")) {
                if (DocumentsContract.isDocumentUri(this, data)) {
                    if ("com.android.externalstorage.documents".equals(data.getAuthority())) {
                        // A document id such as "primary:Movies/a.mp4" maps to the external
                        // storage directory plus "/Movies/a.mp4". Other volumes are prefixed from
                        // an environment variable.
                        String docId = DocumentsContract.getDocumentId(data);
                        String[] split = docId.split(":");
                        if ("primary".equalsIgnoreCase(split[0])) {
                            videoPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                        } else {
                            // برای کارت حافظه یا مسیرهای دیگر:
                            videoPath = System.getenv(Environment.isExternalStorageRemovable()?"EXTERNAL_STORAGE":"SECONDARY_STORAGE") + "/" + split[1];
                        }
                    } else if ("com.android.providers.downloads.documents".equals(data.getAuthority())) {
                        // The downloads provider's numeric document id is appended to the public
                        // downloads URI, and the path is read from its data column.
                        data = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(data)));
                        videoPath = UriUtils.getDataColumn(this, data, null, null);
                    } else if ("com.android.providers.media.documents".equals(data.getAuthority())) {
                        String docId = DocumentsContract.getDocumentId(data);
                        // A media document id such as "video:42" selects the video collection and
                        // the row with _id 42. A type other than image, video or audio leaves
                        // contentUri null.
                        String[] documentSplit = docId.split(":");
                        String MediaType = documentSplit[0];
                        Uri contentUri = null;

                        // اطمینان از اینکه نوع مدیا تصویر، ویدیو، یا صوت است
                        if ("image".equals(MediaType)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(MediaType)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(MediaType)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        String selection = "_id=?";
                        String[] selectionArgs = new String[]{documentSplit[1]};
                        videoPath = UriUtils.getDataColumn(this, contentUri, selection, selectionArgs);
                    }
                } else if ("content".equalsIgnoreCase(data.getScheme())) {
                    if ("com.google.android.apps.photos.content".equals(data.getAuthority())) {
                        // For this provider, the URI's last path segment is used as the path.
                        videoPath = data.getLastPathSegment();
                    } else {
                        videoPath = UriUtils.getDataColumn(this, data, null, null);
                    }
                } else if ("file".equalsIgnoreCase(data.getScheme())) {
                    videoPath = data.getPath();
                }
                this.videoPath = videoPath;
                // With no resolved path nothing is set, the playlist stays empty, and initPlayer
                // returns without creating a player.
                if (this.videoPath != null) {
                    fromSearch = true;
                    searchUrl = videoPath;
                }
            }
        }
        else if (getIntent().getExtras() != null) {
            String from;
            from = getIntent().getStringExtra("FROM");
            if (from!=null){

                // Each known "FROM" value sets the playlist or URL and the start index. An unknown
                // or missing value shows an error toast and leaves the playlist empty.
                if (from.equalsIgnoreCase("videoList")) {
                    fromPrivateList = false;
                videoPosition = getIntent().getIntExtra("video_position", 0);
                playlist = getIntent().getParcelableArrayListExtra("video_list");
                currentIndex = videoPosition;}
                else if (from.equalsIgnoreCase("popUp")) {
                    fromPopUp=true;
                    // This playlist is the one that initPlayer stored with prefs.setPlaylist.
                    playlist = prefs.getPlaylist();
                    videoPosition = getIntent().getIntExtra("video_position_service", 0);
                    fromPrivateList = false;
                }
                else if (from.equalsIgnoreCase("main_search")) {
                    fromSearch = true;
                    searchUrl = getIntent().getStringExtra("video_url_search");
                    fromPrivateList = false;
                }
                else if (from.equalsIgnoreCase("private_list")) {
                    fromPrivateList = true;
                    videoPosition = getIntent().getIntExtra("video_position_private", 0);
                    playlist = getIntent().getParcelableArrayListExtra("video_list_private");
                    currentIndex = videoPosition;
                }
                else {
                    util.ToastHelper.showToast(this,getString(R.string.some_error));
                }
            }
            else{
                util.ToastHelper.showToast(this,getString(R.string.some_error));
            }

        }else{
            // With no extras, the index and millisecond position come from the keys written by
            // onPlayerStateChanged and progressUpdater. restoreFromPrefs routes restorePosition
            // and onDismissed to those values.
            restoreFromPrefs=true;
            videoPosition=(prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context)).getInt("video_position", 0);
            playlist = prefs.getPlaylist();
            savedPosition=(prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context)).getLong("video_current", 0L);
        }
    }

    public final void readScreenSize() {
        // screenWidth comes from the display size and screenHeight from the display metrics, both
        // read in onCreate.
        display = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
        screenWidth = screenSize.x;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
    }

    public String formatTime(long time) {
        // Hours appear only when nonzero, and minutes are not padded. 3,725,000 ms gives "1:2:05",
        // and 65,000 ms gives "1:05".
        int hours = (int) (time / 1000 / 3600);
        int minutes = (int) ((time / 1000 % 3600) / 60);
        int seconds = (int) ((time / 1000 % 60));
        return (hours > 0 ? hours + ":" : "") + minutes + ":" +
                ((seconds < 10 ? "0" : "") + seconds);
    }
    public File saveScreenshot(Bitmap bitmap) {
        // bitmap is the bitmap that you received from the screen capture
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compressed to JPEG at quality 100 in memory first. The file is named by the current time
        // in milliseconds plus ".jpg".
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File folder = new File(Environment.getExternalStorageDirectory() +
                "/Foldername");
//create folder on sdcard directory
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try {
            File f = new File(folder, Calendar.getInstance().getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);

            fo.write(bytes.toByteArray());
            fo.close();

            Log.d("Fabsolute", "File Saved::--->" + f.getAbsolutePath());
            Log.d("Sabsolute", "File Saved::--->" + folder.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            util.ToastHelper.showToast(this, "Some Error Occurs");
            return null;
        }
        // Returns the folder, not the file. The caller only tests the result for null.
        return folder;
    }

    public final void releasePlayer() {
        if (player != null) {
            // Captures play state, window and position for the next initPlayer. A non-seekable
            // window stores TIME_UNSET, and a negative position is raised to 0.
            resumePlaying = player.getPlayWhenReady();
            restoreWindowIndex = player.getCurrentWindowIndex();
            playbackPosition = player.isCurrentWindowSeekable() ? Math.max(0L, player.getCurrentPosition())
                    : TIME_UNSET;
            player.release();
            player = null;
        }
    }


    // Buttons and checkbox of the resume dialog
    @Override
    public void onClicked(View view) {
        // The resume button restores the saved position. With the checkbox ticked it also stores
        // "resume", so resumePlayback stops asking.
        if (view.getId() == R.id.tv_res_resume_dialog) {
            if (rememberChoice) {
                prefs.setResumeChoice("resume");
            }
            restorePosition();
        } else if (view.getId() == R.id.tv_start_resume_dialog) {
            if (rememberChoice) {
                prefs.setResumeChoice("start");
            }
            // Tells onDismissed that a choice has already been made.
            startFromBeginning = true;
            seekAndPlay(videoPosition, TIME_UNSET);
        } else if (view.getId() == R.id.cb_resume_dialog  ) {
            // The checkbox only records the choice, which takes effect when one of the two buttons
            // is pressed.
            if(((CheckBox) view).isChecked()){
                rememberChoice=true;
            }
            else {
                rememberChoice=false;
            }
        }
    }

    @Override
    public void onDismissed(String messenger) {
        // Fallback when the dialog closes without either button: it plays from the preferences
        // position on a launch without extras, and otherwise from the default start. After a
        // button press, restorePosition or the start button has already begun playback, and these
        // flags make this method do nothing.
        if (!resumeInProgress) {
            if (!startFromBeginning) {
                if (restoreFromPrefs) {
                    restoreFromPrefs = false;
                    if (player == null) {
                        return;
                    } else {
                        player.seekTo(videoPosition,savedPosition);
                    }

                } else {
                    if (player == null) {
                        return;
                    } else {
                        player.seekTo(videoPosition,TIME_UNSET);
                    }
                }
                player.setPlayWhenReady(true);
                rootLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
