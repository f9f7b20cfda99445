/*
 * Tests ZallavexFolderActivity, the folder list screen, under Robolectric, with MediaIndexProvider
 * answering MediaStore queries over files in emulated external storage. Tests create empty video
 * files, launch the screen and read its lists through rows(), which lays a RecyclerView out so its
 * child rows exist. Taps, popup menus and dialogs are driven through Robolectric shadows. Started
 * screens are checked in order with next(), which consumes each started Intent. idle() runs posted
 * work by advancing the main looper two seconds.
 */
package com.zallavex.saxvideoplayer.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPlayerActivity;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPrivateFolderActivity;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import media.DocumentsProviderStandIn;
import media.MediaIndexProvider;
import model.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class FolderScreenTest {
    /**
     * Emulated external storage root, set in setUp; test paths are relative to it.
     */
    File root;

    @Before
    public void setUp() {
        // Registered before each test, so folder listings come from the files that test creates.
        Robolectric.setupContentProvider(MediaIndexProvider.class, MediaStore.AUTHORITY);
        root = Environment.getExternalStorageDirectory();
    }

    /**
     * Creates an empty file along with its parent folders; the list depends only on the file's
     * name and place.
     */
    File video(String path) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    ZallavexFolderActivity launch() {
        return Robolectric.buildActivity(ZallavexFolderActivity.class).setup().get();
    }

    static List<String> rows(RecyclerView list) {
        // RecyclerView creates child rows only on layout. Measure specs of 0 are UNSPECIFIED, and
        // the layout is 800 px high, so only rows that fit in that height are read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row that is itself a TextView gives its own text; any other row gives the text of
            // its R.id.folder_name child.
            names.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.folder_name))).getText().toString());
        }
        return names;
    }

    static Intent next(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the Intent from the queue, so successive calls return
        // started screens in order; if none was started, the null Intent makes this throw
        // NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void rename(ZallavexFolderActivity activity, int row, String name, int button) {
        // Lays the list out first so getChildAt returns a row; row is a position among laid-out
        // children, not in the adapter.
        rows(activity.folderRecycler);
        activity.folderRecycler.getChildAt(row).findViewById(R.id.folder_menu).performClick();
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        // Fires the popup's first item through its listener; these tests use that item as rename.
        popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name field is the first child of the dialog's custom view container.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        input.setText(name);
        press(dialog, button);
    }

    static void press(AlertDialog dialog, int button) {
        // Idles two seconds after the click so work posted by it has run before assertions.
        dialog.getButton(button).performClick();
        idle();
    }

    /** What the layout does at the end of a swipe: calls the listener the screen set. */
    static void swipeDown(SwipeRefreshLayout layout) throws Exception {
        // Reads the private listener field; if the screen never set one, onRefresh throws
        // NullPointerException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static void idle() {
        // Two seconds of main-looper time runs delayed posts as well as immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void launchListsVideoFoldersOrEmptyView() throws Exception {
        // With no videos at all, the empty view is shown.
        assertEquals(View.VISIBLE, launch().emptyView.getVisibility());

        // b.MKV shows the extension match ignores case, and Docs, holding only a text file, is not
        // listed; names are sorted because row order is not asserted.
        video("Movies/a.mp4");
        video("DCIM/Camera/b.MKV");
        new File(root, "Docs").mkdirs();
        new File(root, "Docs/notes.txt").createNewFile();
        ZallavexFolderActivity activity = launch();
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals(List.of("Camera", "Movies"), rows(activity.folderRecycler).stream().sorted().toList());
    }

    @Test
    public void tappingAFolderOpensItsVideosOrThePinScreen() throws Exception {
        File a = video("Movies/a.mp4");
        video("Movies/b.mp4");
        video("Private/p.mp4");
        ZallavexFolderActivity activity = launch();
        List<String> names = rows(activity.folderRecycler);

        // Rows are found by name, since listing order is not asserted.
        activity.folderRecycler.getChildAt(names.indexOf("Movies")).performClick();
        Intent intent = next(activity, ZallavexVideoActivity.class);
        // The video screen gets the folder path and both videos; the prefix check shows the first
        // video lies in that folder.
        assertEquals(a.getParent(), intent.getStringExtra("folder_path"));
        ArrayList<VideoItem> videos = intent.getParcelableArrayListExtra("videos", VideoItem.class);
        assertEquals(2, videos.size());
        assertTrue(videos.get(0).path.startsWith(a.getParent() + "/"));

        // A folder named Private opens ZallavexPrivateFolderActivity instead of the video list.
        activity.folderRecycler.getChildAt(names.indexOf("Private")).performClick();
        next(activity, ZallavexPrivateFolderActivity.class);
    }

    @Test
    public void searchListsMatchingNamesAndPlaysTheTappedOne() throws Exception {
        File holiday = video("Movies/Holiday.mp4");
        video("Camera/old HOLIDAY.mkv");
        video("Camera/work.mp4");
        ZallavexFolderActivity activity = launch();
        // The search box holds focus while its text changes.
        shadowOf(activity).setCurrentFocus(activity.searchBox);
        // "holi" matches Holiday.mp4 and old HOLIDAY.mkv regardless of case, but not work.mp4;
        // while results show, the folder list is hidden.
        activity.searchBox.setText("holi");

        assertEquals(View.GONE, activity.folderRecycler.getVisibility());
        List<String> found = rows(activity.searchRecycler);
        assertEquals(List.of("Holiday.mp4", "old HOLIDAY.mkv"), found.stream().sorted().toList());
        activity.searchRecycler.getChildAt(found.indexOf("Holiday.mp4")).performClick();
        Intent intent = next(activity, ZallavexPlayerActivity.class);
        // The player is told the tap came from search and gets the file's full path.
        assertEquals("main_search", intent.getStringExtra("FROM"));
        assertEquals(holiday.getPath(), intent.getStringExtra("video_url_search"));
    }

    @Test
    public void renameFromThePopupRenamesTheFolder() throws Exception {
        video("Movies/a.mp4");
        ZallavexFolderActivity activity = launch();
        // Row 0 is Movies, the only folder; confirming renames the directory on disk, and the list
        // then shows the new name.
        rename(activity, 0, "Films", AlertDialog.BUTTON_POSITIVE);

        assertTrue(new File(root, "Films/a.mp4").exists());
        assertEquals("Folder is Renamed", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Films"), rows(activity.folderRecycler));
    }

    @Test
    public void renameCancelledUnchangedEmptyOrFailing() throws Exception {
        video("Movies/a.mp4");
        video("Films/b.mp4");
        ZallavexFolderActivity activity = launch();
        int movies = rows(activity.folderRecycler).indexOf("Movies");

        // Cancelling shows a "Cancel" toast and changes nothing.
        rename(activity, movies, "Other", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
        // After the reset, a blank name and a name differing only in case both produce no toast,
        // because assertNull sees nothing shown since the reset.
        ShadowToast.reset();
        rename(activity, movies, "  ", AlertDialog.BUTTON_POSITIVE);
        rename(activity, movies, "MOVIES", AlertDialog.BUTTON_POSITIVE);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Films already exists, so the rename fails with an error toast and a.mp4 stays in Movies.
        rename(activity, movies, "Films", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Some error occurs", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "Movies/a.mp4").exists());
    }

    @Test
    public void privateRenameAsksForTheTreeOnceThenUsesIt() throws Exception {
        // Provides the external storage documents authority that the tree granted below points at.
        Robolectric.setupContentProvider(DocumentsProviderStandIn.class, "com.android.externalstorage.documents");
        video("Private/p.mp4");
        ZallavexFolderActivity activity = launch();
        rename(activity, 0, "Secret", AlertDialog.BUTTON_POSITIVE);

        // The first rename of Private asks for a document tree with ACTION_OPEN_DOCUMENT_TREE
        // instead of renaming right away.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, ask.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:");
        // Returning the tree for the primary volume lets the pending rename go ahead; idle runs
        // it.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(tree));
        idle();
        assertTrue(new File(root, "Secret/p.mp4").exists());
        assertEquals("Folder is Renamed", ShadowToast.getTextOfLatestToast());

        // A new Private folder shows after refresh. Renaming it starts no second tree request, so
        // the first grant is reused, and q.mp4 moves to Hidden.
        video("Private/q.mp4");
        swipeDown(activity.swipeRefresh);
        rename(activity, rows(activity.folderRecycler).indexOf("Private"), "Hidden", AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(new File(root, "Hidden/q.mp4").exists());
    }

    @Test
    public void refreshRereadsTheIndexAndPickedFoldersOpen() throws Exception {
        video("Movies/a.mp4");
        ZallavexFolderActivity activity = launch();
        File b = video("Camera/b.mp4");
        video("Private/p.mp4");
        // Videos added after launch show only after the swipe refresh rereads the index: Movies,
        // Camera and Private make 3.
        swipeDown(activity.swipeRefresh);
        List<String> names = rows(activity.folderRecycler);
        assertEquals(3, names.size());

        // Ticks all three folders in the selection dialog by list position. Confirming opens the
        // video list for the two ordinary folders, followed by the Private screen.
        shadowOf(activity).clickMenuItem(R.id.action_select_folders);
        activity.dialog.getListView().performItemClick(null, names.indexOf("Camera"), 0);
        activity.dialog.getListView().performItemClick(null, names.indexOf("Movies"), 0);
        activity.dialog.getListView().performItemClick(null, names.indexOf("Private"), 0);
        press(activity.dialog, AlertDialog.BUTTON_POSITIVE);
        Intent picked = next(activity, ZallavexVideoActivity.class);
        next(activity, ZallavexPrivateFolderActivity.class);
        // Camera and Movies hold one video each, giving the 2 picked videos.
        assertEquals(2, picked.getParcelableArrayListExtra("videos", VideoItem.class).size());
        ZallavexVideoActivity screen = Robolectric.buildActivity(ZallavexVideoActivity.class, picked).setup().get();
        // Renaming b.mp4 to c in the opened list keeps the count at 2, so the row is neither
        // dropped nor duplicated.
        VideoScreenTest.rename(screen, b.getName(), "c");
        idle();
        assertEquals(2, screen.videos.size());
    }

    @Test
    public void folderNameIsADirectorysOwnOrAFilesParent() throws Exception {
        File a = video("Movies/Private/a.mp4");
        ZallavexFolderActivity activity = launch();
        // A directory path gives its own name and a file path gives its parent's. A path to a
        // missing file also gives its parent's name, here Movies.
        assertEquals("Private", activity.getFolderName(a.getParent()));
        assertEquals("Private", activity.getFolderName(a.getPath()));
        assertEquals("Movies", activity.getFolderName(new File(root, "Movies/gone.mp4").getPath()));
    }

    @Test
    public void openingAFolderSkipsVanishedFiles() throws Exception {
        File a = video("Movies/a.mp4");
        File b = video("Movies/b.mp4");
        ZallavexFolderActivity activity = launch();
        // b is deleted after launch, so the index may still list it, but opening the folder passes
        // only the file that still exists.
        assertTrue(b.delete());
        rows(activity.folderRecycler);
        activity.folderRecycler.getChildAt(0).performClick();
        ArrayList<VideoItem> videos = next(activity, ZallavexVideoActivity.class)
                .getParcelableArrayListExtra("videos", VideoItem.class);
        assertEquals(1, videos.size());
        assertEquals(a.getPath(), videos.get(0).path);
    }
}
