/*
 * Tests ZallavexPlayerActivity and ZallavexFloatingService under Robolectric by opening the player
 * with the Intents it accepts. These are a video list, a private list, a search result, a file,
 * media or document URI, or no extras. Tests write small files under Movies and register their
 * durations with ShadowMediaMetadataRetriever, so the player can load them while idle() advances
 * the main looper clock to let playback time pass. open() builds and sets up the screen and keeps
 * its controller for later pause, resume and destroy calls. Assertions read the player, views,
 * saved positions in DurationDatabase and the resume choice in AppPreferences.
 */
package com.zallavex.saxvideoplayer.hdvideoplayer;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPlayerActivity;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.classes.ZallavexFloatingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import media.MediaIndexProvider;
import model.VideoItem;
import util.DurationDatabase;
import util.AppPreferences;

/** The player screen, opened by the Intents the other screens and the system send it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Controller of the screen opened last; each open() replaces it, so lifecycle calls act on the
     * latest screen.
     */
    private ActivityController<ZallavexPlayerActivity> controller;

    static VideoItem video(String name, long ms) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
        file.getParentFile().mkdirs();
        // Sixteen zero bytes give the file the size the share test checks. The duration comes only
        // from the registered metadata, given in milliseconds as a string.
        Files.write(file.toPath(), new byte[16]);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        return new VideoItem(name, file.getPath());
    }

    static Intent list(int position, VideoItem... videos) {
        // FROM "videoList" selects the list start; the position picks the first video played.
        return new Intent().putExtra("FROM", "videoList").putExtra("video_position", position)
                .putParcelableArrayListExtra("video_list", new ArrayList<>(Arrays.asList(videos)));
    }

    ZallavexPlayerActivity open(Intent intent) {
        // setup() runs create through resume; idle(0) then runs tasks already due without moving
        // the clock.
        controller = Robolectric.buildActivity(ZallavexPlayerActivity.class, intent).setup();
        idle(0);
        return controller.get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0.
        view.dispatchTouchEvent(obtain(0, 0, action, x, y, 0));
    }

    static void near(long expected, long actual) {
        // Allows 100 ms either way around the expected time.
        assertEquals(expected, actual, 100);
    }

    static void menu(ZallavexPlayerActivity p, int id) {
        // The more button opens the popup; its listener is then fired for the menu item with the
        // given id.
        p.moreButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    @Test
    public void playsAList() throws Exception {
        VideoItem a = video("a.mp4", 5000), b = video("b.mp4", 8000);
        ZallavexPlayerActivity p = open(list(0, a, b));
        // The title is the file name without its extension, and the seek bar's maximum is the
        // duration in ms.
        assertEquals("a", text(p, R.id.tv_title));
        assertEquals(5000, p.seekBar.getMax());
        assertEquals(View.GONE, p.playerLoadingBar.getVisibility());
        // Two seconds of looper time play two seconds: position "0:02" of "0:05".
        idle(2000);
        assertEquals("0:02", text(p, R.id.tv_exo_position));
        assertEquals("0:05", text(p, R.id.tv_exo_duration));
        p.pauseButton.performClick();
        assertFalse(p.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, p.playButton.getVisibility());
        p.playButton.performClick();
        assertTrue(p.player.getPlayWhenReady());
        // Moving to b saves a's position, about 2000 ms, as the first DurationDatabase row.
        p.nextButton.performClick();
        idle(0);
        assertEquals(1, p.player.getCurrentWindowIndex());
        assertEquals("b", text(p, R.id.tv_title));
        assertEquals(a.path, p.database.getAllVideos().get(0).path);
        near(2000, p.database.getAllVideos().get(0).savedPosition);
        p.previousButton.performClick();
        assertEquals(0, p.player.getCurrentWindowIndex());
        assertEquals("a", text(p, R.id.tv_title));
    }

    @Test
    public void seeksByBarAndSwipe() throws Exception {
        ZallavexPlayerActivity p = open(list(0, video("a.mp4", 20000)));
        // A user change of 10000 on the bar seeks straight to 10000 ms.
        shadowOf(p.seekBar).getOnSeekBarChangeListener().onProgressChanged(p.seekBar, 10000, true);
        assertEquals(10000, p.player.getCurrentPosition());
        // Each 200 px swipe at y=100 moves 7 s. Rightwards goes 10000 to 17000; the next 24000
        // would pass the 20000 ms end, so the position stays. Leftwards goes 17000 to 10000 to
        // 3000; the next -4000 would fall below 0, so it stays.
        long[] expected = {17000, 17000, 10000, 3000, 3000};
        float[] to = {250, 250, 50, 50, 50};
        for (int i = 0; i < to.length; i++) {
            touch(p.playerView, ACTION_DOWN, 300 - to[i], 100);
            touch(p.playerView, ACTION_UP, to[i], 100);
            assertEquals(expected[i], p.player.getCurrentPosition());
        }
    }

    @Test
    public void savesAndAsksToResume() throws Exception {
        VideoItem a = video("a.mp4", 10000);
        ZallavexPlayerActivity p = open(list(0, a));
        idle(4000);
        // The pause and resume between the two waits lose no time: 4000 plus 2500 is saved as
        // about 6500 ms on back.
        controller.pause().resume();
        idle(2500);
        p.onBackPressed();
        assertEquals(1, p.database.getAllVideos().size());
        near(6500, p.database.getAllVideos().get(0).savedPosition);
        // The stored percentage for 6500 of 10000 ms is 60 here.
        assertEquals(60, p.database.getAllVideos().get(0).percentage);

        // a is now at position 1 and has a saved position, so the player holds playback and asks
        // whether to resume.
        p = open(list(1, video("b.mp4", 10000), a));
        assertFalse(p.player.getPlayWhenReady());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("a", ((TextView) dialog.findViewById(R.id.tv_title_resume_dialog)).getText().toString());
        // Ticking the box and choosing resume closes the dialog, seeks to the saved 6500 ms, plays
        // and stores "resume" as the choice.
        dialog.findViewById(R.id.cb_resume_dialog).performClick();
        dialog.findViewById(R.id.tv_res_resume_dialog).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        near(6500, p.player.getCurrentPosition());
        assertTrue(p.player.getPlayWhenReady());
        assertEquals("a", text(p, R.id.tv_title));
        assertEquals("resume", new AppPreferences(p).getResumeChoice());
    }

    @Test
    public void resumesByTheSetting() throws Exception {
        VideoItem a = video("a.mp4", 10000);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // A saved row at 3000 ms; the stored resume choice decides where each following opening
        // starts.
        new DurationDatabase(prefs.context).insertVideo(a.path, 3000, 30);
        prefs.setResumeChoice("start");
        near(0, open(list(0, a)).player.getCurrentPosition());
        prefs.setResumeChoice("resume");
        near(3000, open(list(0, a)).player.getCurrentPosition());
        // With "Ask", dismissing the dialog without a choice starts playing from 0.
        prefs.setResumeChoice("Ask");
        ZallavexPlayerActivity p = open(list(0, a));
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertTrue(p.player.getPlayWhenReady());
        near(0, p.player.getCurrentPosition());
        p = open(list(0, a));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Ticking the box and choosing start stores "start" for later openings.
        dialog.findViewById(R.id.cb_resume_dialog).performClick();
        dialog.findViewById(R.id.tv_start_resume_dialog).performClick();
        idle(0);
        assertTrue(p.player.getPlayWhenReady());
        near(0, p.player.getCurrentPosition());
        assertEquals("start", prefs.getResumeChoice());
    }

    @Test
    public void formatsTimeAndFindsRows() {
        ZallavexPlayerActivity p = Robolectric.buildActivity(ZallavexPlayerActivity.class).get();
        // 3725000 ms is 1 h 2 min 5 s, shown as 1:2:05 with minutes unpadded. 65000 is 1:05. 999
        // ms is under a whole second and shows 0:00.
        assertEquals("1:2:05", p.formatTime(3725000));
        assertEquals("1:05", p.formatTime(65000));
        assertEquals("0:00", p.formatTime(999));
        VideoItem row = new VideoItem("x.mp4", "/x.mp4");
        row.id = 7;
        ArrayList<VideoItem> rows = new ArrayList<>(Arrays.asList(row));
        // indexOfVideo returns the matching row's id field (7), not its list index, and 0 when no
        // path matches.
        assertEquals(7, p.indexOfVideo(rows, "/x.mp4"));
        assertEquals(0, p.indexOfVideo(rows, "/y.mp4"));
    }

    static void drag(View view, float x, float y0, float y1) {
        // A small first move and then a move to y1 make up one vertical drag.
        touch(view, ACTION_DOWN, x, y0);
        touch(view, ACTION_MOVE, x, y0 - 10);
        touch(view, ACTION_MOVE, x, y1);
    }

    @Test
    public void gesturesSetBrightnessVolumeAndControls() throws Exception {
        Activity app = Robolectric.setupActivity(Activity.class);
        // System brightness 100 and music volume 5 are the starting values the drags change.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        AudioManager audio = (AudioManager) app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        VideoItem a = video("a.mp4", 60000);
        ZallavexPlayerActivity p = open(list(0, a));
        // A 47 px upward drag at x=50 adjusts brightness: the window brightness becomes 176/255
        // and the label reads " 69".
        drag(p.playerView, 50, 300, 253);
        assertEquals(View.VISIBLE, p.brightnessContainer.getVisibility());
        assertEquals(176 / 255f, p.getWindow().getAttributes().screenBrightness, 0.001);
        assertEquals(" 69", text(p, R.id.brigtness_perc_center_text));
        touch(p.playerView, ACTION_UP, 50, 253);
        assertEquals(View.GONE, p.brightnessContainer.getVisibility());
        // The same drag at x=250 adjusts music volume instead, from 5 to 9, labelled " 63".
        drag(p.playerView, 250, 300, 253);
        assertEquals(View.VISIBLE, p.volumeContainer.getVisibility());
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(" 63", text(p, R.id.tv_vol_centerText));
        touch(p.playerView, ACTION_UP, 250, 253);
        // Waits 5 s before the tap; after it, controls still show at 3.9 s and are hidden by 4.1
        // s.
        idle(5000);
        touch(p.playerView, ACTION_DOWN, 160, 200);
        touch(p.playerView, ACTION_UP, 160, 200);
        assertTrue(p.areControlsVisible());
        idle(3900);
        assertTrue(p.areControlsVisible());
        idle(200);
        assertEquals(View.GONE, p.bottomControls.getVisibility());

        // With remember_bright set, a newly opened player starts with the brightness chosen above.
        p.prefs.preferences.edit().putBoolean("remember_bright", true).commit();
        assertEquals(176 / 255f, open(list(0, a)).getWindow().getAttributes().screenBrightness, 0.001);
    }

    @Test
    public void locksResizesRotatesAndCaptures() throws Exception {
        VideoItem a = video("a.mp4", 60000);
        // Media info for the path lets the MediaPlayer the screen creates prepare the file; the
        // create listener collects those players.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a.path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ArrayList<MediaPlayer> probes = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((probe, shadow) -> probes.add(probe));
        ZallavexPlayerActivity p = open(list(0, a));
        MediaPlayer.OnVideoSizeChangedListener size = ReflectionHelpers.getField(probes.get(0), "mOnVideoSizeChangedListener");
        // A 720 by 1280 size, taller than wide, makes the screen request portrait, and the probe
        // player ends up released.
        size.onVideoSizeChanged(probes.get(0), 720, 1280);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, p.getRequestedOrientation());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(probes.get(0)).getState());
        // Locking hides the top controls and shows only the unlock button; unlocking brings the
        // controls back.
        p.lockButton.performClick();
        assertEquals(View.VISIBLE, p.unlockButton.getVisibility());
        assertEquals(View.GONE, p.topControls.getVisibility());
        p.unlockButton.performClick();
        assertEquals(View.GONE, p.unlockButton.getVisibility());
        assertTrue(p.areControlsVisible());
        // Each press of the fullscreen button steps the scale through Fill, Crop, Stretch and Fit
        // and shows its label, which hides again within a second.
        for (String label : new String[]{"Fill", "Crop", "Stretch", "Fit"}) {
            p.fullscreenButton.performClick();
            assertEquals(label, text(p, R.id.tv_player_screenScale));
        }
        idle(1000);
        assertEquals(View.GONE, p.scaleText.getVisibility());
        // From portrait, the rotate button requests landscape.
        p.orientationButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.getRequestedOrientation());
        // One non-empty JPEG is written to the Foldername directory in external storage.
        p.screenshotButton.performClick();
        File[] shots = new File(Environment.getExternalStorageDirectory(), "Foldername").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".jpg") && shots[0].length() > 0);
        SensorManager sensors = p.getSystemService(SensorManager.class);
        // The shake listener is registered while the screen lives and unregistered on destroy.
        assertTrue(shadowOf(sensors).getListeners().contains(p.shakeListener));
        controller.destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void opensFromOtherStarts() throws Exception {
        VideoItem s = video("charlie.3gp", 5000);
        // The private list uses its own extras; charlie.3gp is titled "charlie".
        Intent secret = new Intent().putExtra("FROM", "private_list").putExtra("video_position_private", 0)
                .putParcelableArrayListExtra("video_list_private", new ArrayList<>(Arrays.asList(s)));
        assertEquals("charlie", text(open(secret), R.id.tv_title));
        new File(s.path).delete();
        VideoItem a = video("a.mp4", 5000), b = video("b.mp4", 5000);
        ZallavexPlayerActivity p = open(list(1, a, b));
        // After a pause, an Intent with no extras reopens the last list at b, index 1.
        controller.pause();
        p = open(new Intent());
        assertEquals(1, p.player.getCurrentWindowIndex());
        assertEquals("b", text(p, R.id.tv_title));
        new File(b.path).setLastModified(0);

        // A file URI opens that file and plays it.
        p = open(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(a.path)), "video/mp4"));
        assertEquals("a", text(p, R.id.tv_title));
        assertTrue(p.player.getPlayWhenReady());
        Robolectric.setupContentProvider(MediaIndexProvider.class, MediaStore.AUTHORITY);
        // The media content URI with id 2 resolves through MediaIndexProvider to b's path, which
        // becomes searchUrl.
        p = open(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/video/media/2"), "video/mp4"));
        assertEquals(b.path, p.searchUrl);
        assertEquals("b", text(p, R.id.tv_title));
        ProviderInfo docs = new ProviderInfo();
        docs.packageName = p.getPackageName();
        docs.name = "Docs";
        docs.authority = "com.android.providers.media.documents";
        shadowOf(p.getPackageManager()).addOrUpdateProvider(docs);
        shadowOf(p.getPackageManager()).addIntentFilterForProvider(new ComponentName(docs.packageName, docs.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // The documents provider is registered under the document-provider intent filter, and
        // document id video:2 resolves to the same file as media id 2.
        p = open(new Intent(Intent.ACTION_VIEW).setDataAndType(DocumentsContract.buildDocumentUri(docs.authority, "video:2"), "video/mp4"));
        assertEquals(b.path, p.searchUrl);
        // A search start passes a path directly and plays it.
        p = open(new Intent().putExtra("FROM", "main_search").putExtra("video_url_search", a.path));
        assertEquals("a", text(p, R.id.tv_title));
        assertTrue(p.player.getPlayWhenReady());
    }

    @Test
    public void opensTheEqualizer() throws Exception {
        ZallavexPlayerActivity p = open(list(0, video("a.mp4", 5000)));
        // The audio item adds the equalizer fragment over rl_player_root, on a back stack entry
        // named "equalizer".
        menu(p, R.id.action_audio);
        idle(0);
        FragmentManager fm = p.getSupportFragmentManager();
        assertEquals("equalizer", fm.getBackStackEntryAt(0).getName());
        assertTrue(fm.findFragmentById(R.id.rl_player_root).getView().isShown());
        // Back pops the fragment instead of finishing the screen.
        p.onBackPressed();
        idle(0);
        assertEquals(0, fm.getBackStackEntryCount());
        assertFalse(p.isFinishing());
    }

    @Test
    public void sharesThePlayingVideo() throws Exception {
        ZallavexPlayerActivity p = open(list(1, video("a.mp4", 5000), video("b.mp4", 5000)));
        // The started Intent wraps an ACTION_SEND that grants read access to a content URI for the
        // playing video, b.
        menu(p, R.id.action_share);
        Intent send = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The URI answers OpenableColumns with b's name and its 16-byte size.
        try (Cursor c = p.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("b.mp4", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(16, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void floatsAndComesBack() throws Exception {
        ZallavexPlayerActivity p = open(list(1, video("a.mp4", 10000), video("b.mp4", 10000)));
        // Three seconds in, the others item first opens the overlay permission settings.
        idle(3000);
        menu(p, R.id.action_others);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(p).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // With the permission granted, resuming finishes the player and starts the floating
        // service.
        controller.pause().resume();
        assertTrue(p.isFinishing());
        Intent start = shadowOf(p).getNextStartedService();
        // The floating view is added to the window manager, and playback continues at about 3000
        // ms, playing.
        ServiceController<ZallavexFloatingService> floating = Robolectric.buildService(ZallavexFloatingService.class, start).create().startCommand(0, 1);
        ZallavexFloatingService service = floating.get();
        idle(0);
        ShadowWindowManagerImpl wm = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(wm.getViews().contains(service.floatingView));
        near(3000, service.player.getCurrentPosition());
        assertTrue(service.player.getPlayWhenReady());
        idle(2000);
        // After 2 more seconds, expand stops the service; destroying it removes the view.
        service.floatingView.findViewById(R.id.img_expand_floating).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        floating.destroy();
        assertFalse(wm.getViews().contains(service.floatingView));

        // The app's next started screen is a player on b, near 5000 ms, the position reached while
        // floating.
        p = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("b", text(p, R.id.tv_title));
        near(5000, p.player.getCurrentPosition());
        p.onBackPressed();
        // Back from this player opens the folder screen.
        assertEquals(ZallavexFolderActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

        service = Robolectric.buildService(ZallavexFloatingService.class, start).create().startCommand(0, 2).get();
        // A second float closed with the close button also stops itself.
        service.floatingView.findViewById(R.id.img_close_floating).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void closesOnErrorAndAtTheEnd() throws Exception {
        VideoItem gone = video("gone.mp4", 2000), a = video("a.mp4", 2000), b = video("b.mp4", 2000);
        new File(gone.path).delete();
        // A missing file shows "Can't play this video"; its OK button finishes the screen.
        ZallavexPlayerActivity p = open(list(0, gone));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Can't play this video", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(p.isFinishing());

        p = open(list(0, a, b));
        // At the end of the 2000 ms video a, the player moves on to b by itself.
        idle(2100);
        assertFalse(p.isFinishing());
        assertEquals(1, p.player.getCurrentWindowIndex());
        assertEquals("b", text(p, R.id.tv_title));
        p.previousButton.performClick();
        assertEquals(0, p.player.getCurrentWindowIndex());
        // Back at a, 4100 ms covers both 2000 ms videos; the list then ends and the screen
        // finishes.
        idle(4100);
        assertTrue(p.isFinishing());
        // With next_auto_setting false, the end of a finishes the screen instead of playing b.
        p.prefs.preferences.edit().putBoolean("next_auto_setting", false).commit();
        p = open(list(0, a, b));
        idle(2100);
        assertTrue(p.isFinishing());
    }

    @Test
    public void ducksOnTransientFocusLoss() throws Exception {
        ZallavexPlayerActivity p = open(list(0, video("a.mp4", 5000)));
        AudioManager audio = p.getSystemService(AudioManager.class);
        AudioManager.OnAudioFocusChangeListener listener = shadowOf(audio).getLastAudioFocusRequest().listener;
        // A transient loss that allows ducking drops the player volume to 0.2. Regaining focus
        // restores 1 but does not resume a video the user paused.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.2f, volume(p), 0.001);
        p.pauseButton.performClick();
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, volume(p), 0.001);
        assertFalse(p.player.getPlayWhenReady());
    }

    static float volume(ZallavexPlayerActivity p) throws Exception {
        // Reads the player's own volume from SimpleExoPlayer's private volume field.
        java.lang.reflect.Field field = SimpleExoPlayer.class.getDeclaredField("volume");
        field.setAccessible(true);
        return field.getFloat(p.player);
    }
}
