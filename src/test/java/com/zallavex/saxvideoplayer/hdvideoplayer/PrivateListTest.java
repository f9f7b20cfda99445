/*
 * Checks the private list screen, reached through the PIN lock with PrivateFolderTest's helpers.
 * setUp registers MediaIndexProvider under MediaStore's authority, so the app's media queries
 * reach it, and saves PIN 1234. Each test creates empty video files under external storage and
 * unlocks. The tests expect videos from folders named Private or private to be shown in a
 * three-column grid, and other folders to be left out. A tapped video should open the player with
 * the private extras.
 */
package com.zallavex.saxvideoplayer.hdvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPrivateFolderActivity;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPrivateListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import media.MediaIndexProvider;
import util.AppPreferences;
import model.VideoItem;

/** The private list, reached through the PIN lock. */
@RunWith(RobolectricTestRunner.class)
public class PrivateListTest {
    /**
     * Robolectric's external storage directory, a folder on the test host.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        // Registered in every test, because each Robolectric test starts with a fresh application.
        Robolectric.setupContentProvider(MediaIndexProvider.class, MediaStore.AUTHORITY);
        // Saves the PIN synchronously, so the lock in unlock finds it and 1234 opens the list
        // directly.
        new AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit().putString("private_pin", "1234").commit();
    }

    private static File video(File dir, String name) throws Exception {
        // mkdirs only returns false when the folder already exists, so calling it twice for one
        // folder is harmless. An empty file is enough, because the tests only compare paths.
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        return file;
    }

    private static ZallavexPrivateListActivity unlock() {
        ZallavexPrivateFolderActivity lock = PrivateFolderTest.open(null);
        PrivateFolderTest.type(lock, "1234");
        // Builds the list from the intent the lock started, so whatever extras the lock passes
        // reach the list.
        return Robolectric.buildActivity(ZallavexPrivateListActivity.class, PrivateFolderTest.next(lock)).setup().get();
    }

    // the list loads on its own thread, then posts to the main looper
    private static void waitFor(BooleanSupplier loaded) throws Exception {
        // Polls up to 500 times at 10 ms, about five seconds, then returns quietly; the asserts
        // that follow report a load that never came.
        for (int i = 0; i < 500 && !loaded.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Each round idles the main looper so a result the loader has posted gets applied.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsPrivateVideosInThreeColumnsAndPlaysTappedOne() throws Exception {
        // a and b sit in folders that differ only in case, and both are expected to show; c in
        // Movies must not.
        String a = video(new File(storage, "Private"), "a.mp4").getPath();
        String b = video(new File(storage, "private"), "b.mp4").getPath();
        video(new File(storage, "Movies"), "c.mp4");
        ZallavexPrivateListActivity list = unlock();
        waitFor(() -> list.adapter.getItemCount() > 0);
        RecyclerView view = list.findViewById(R.id.rv_private_list);
        assertEquals(3, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
        ArrayList<String> paths = new ArrayList<>();
        for (VideoItem row : list.adapter.items) paths.add(row.path);
        // The check counts the two paths but ignores their order, since the load order is not
        // fixed.
        assertTrue(paths.size() == 2 && paths.contains(a) && paths.contains(b));

        // A RecyclerView has no children until it is measured and laid out. 480x800 holds both
        // rows, so child 1 exists.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        // With no scroll, child 1 is adapter row 1, which matches the position 1 asserted below.
        view.getChildAt(1).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals("private_list", play.getStringExtra("FROM"));
        assertEquals(1, play.getIntExtra("video_position_private", -1));
        ArrayList<VideoItem> rows = play.getParcelableArrayListExtra("video_list_private");
        // The passed list keeps the adapter's order, so row 1 of the extra holds the tapped path.
        assertEquals(paths.get(1), rows.get(1).playablePath);
    }

    @Test
    public void emptyPrivateFolderShowsEmptyText() throws Exception {
        video(new File(storage, "Movies"), "c.mp4");
        ZallavexPrivateListActivity list = unlock();
        View empty = list.findViewById(R.id.tv_private_empty);
        // There are no items to wait for here, so it waits for the empty text to show; isShown
        // also needs every parent to be visible.
        waitFor(empty::isShown);
        assertTrue(empty.isShown());
        assertEquals(0, list.adapter.getItemCount());
    }
}
