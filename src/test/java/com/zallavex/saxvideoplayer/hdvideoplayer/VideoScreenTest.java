/*
 * Exercises the screen for a single folder of videos. Each open call creates files in Movies,
 * launches the folder list, taps its first row, and builds the video screen from the intent that
 * tap starts. The tests cover listing and playing, the list/grid toggle kept across launches, and
 * renaming through the row popup and AppDialog. They also cover deleting selected videos after a
 * confirm dialog, clearing the selection, and back. The helpers lay out the RecyclerView so view
 * holders exist, then read the names shown in each row.
 */
package com.zallavex.saxvideoplayer.hdvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPlayerActivity;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dialogs.AppDialog;
import media.MediaIndexProvider;
import model.VideoItem;

/** One folder's videos, opened from the launcher's folder list. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreenTest {
    /**
     * Every test creates its files only here, so Movies is the folder that open taps at position
     * 0.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Movies");

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaIndexProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * With no names, open adds no files and simply launches again over what is already on disk.
     * The toggle test relies on this to check that the layout choice is kept.
     */
    private ZallavexVideoActivity open(String... names) throws Exception {
        dir.mkdirs();
        for (String name : names) {
            new File(dir, name).createNewFile();
        }
        // A new folder screen each time, so it lists the files that exist at that moment.
        ZallavexFolderActivity folders = Robolectric.buildActivity(ZallavexFolderActivity.class).setup().get();
        lay(folders.folderRecycler).getChildAt(0).performClick();
        Intent intent = shadowOf(folders).getNextStartedActivity();
        return Robolectric.buildActivity(ZallavexVideoActivity.class, intent).setup().get();
    }

    private static RecyclerView lay(RecyclerView list) {
        // Measuring and laying out creates the row views; without this, the lookups by position
        // below find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static List<String> names(ZallavexVideoActivity screen) {
        List<String> names = new ArrayList<>();
        RecyclerView list = lay(screen.videoList);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only rows that are laid out have a holder, so this relies on the few test rows
            // fitting in 480x800.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.video_name)).getText().toString());
        }
        return names;
    }

    private static View row(ZallavexVideoActivity screen, String name) {
        // If the name is not shown, indexOf gives -1, no holder is found, and reading itemView
        // throws; callers must pass a listed name.
        return screen.videoList.findViewHolderForAdapterPosition(names(screen).indexOf(name)).itemView;
    }

    // opens the rename dialog from the row's popup and types the name
    static AppDialog rename(ZallavexVideoActivity screen, String from, String to) {
        row(screen, from).findViewById(R.id.video_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the first menu item, the one that opens the
        // rename dialog.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.dialog_input);
        // The dialog starts with the name up to its last dot: "a.mp4" gives "a". from must contain
        // a dot, or substring(0, -1) throws.
        assertEquals(from.substring(0, from.lastIndexOf('.')), input.getText().toString());
        input.setText(to);
        dialog.findViewById(R.id.dialog_ok).performClick();
        // Returned so callers can check whether the dialog stayed open.
        return dialog;
    }

    @Test
    public void listsTheFolderAndPlaysFromTheTappedVideo() throws Exception {
        ZallavexVideoActivity screen = open("a.mp4", "b.mkv");
        assertTrue(names(screen).containsAll(List.of("a.mp4", "b.mkv")));

        row(screen, "b.mkv").performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZallavexPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("videoList", play.getStringExtra("FROM"));
        ArrayList<VideoItem> list = play.getParcelableArrayListExtra("video_list", VideoItem.class);
        // The position extra indexes the passed list, so it must point at the tapped b.mkv.
        assertEquals("b.mkv", list.get(play.getIntExtra("video_position", -1)).fileName);
        assertEquals(2, list.size());
    }

    @Test
    public void toggleSwitchesListAndGridAndIsKept() throws Exception {
        ZallavexVideoActivity screen = open("a.mp4");
        screen.videos.get(0).viewType = 2;
        screen.viewToggleIcon.performClick();
        assertTrue(screen.videoList.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(List.of("a.mp4"), names(screen));

        // The second launch adds no files and still comes up as a grid, so the choice outlives the
        // screen.
        ZallavexVideoActivity again = open();
        assertTrue(again.videoList.getLayoutManager() instanceof GridLayoutManager);
        again.viewToggleIcon.performClick();
        assertFalse(again.videoList.getLayoutManager() instanceof GridLayoutManager);
        // Switching back to a list is kept across launches as well.
        assertFalse(open().videoList.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void renameKeepsTheExtensionAndRefreshesTheList() throws Exception {
        ZallavexVideoActivity screen = open("a.mp4", "b.mkv");
        // The typed name has its own dot, yet .mp4 is still appended, giving holiday.2024.mp4.
        AppDialog dialog = rename(screen, "a.mp4", "holiday.2024");
        assertFalse(dialog.isShowing());
        // Advances the looper a second so delayed work, such as the refresh and the toast, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(new File(dir, "holiday.2024.mp4").exists());
        assertFalse(new File(dir, "a.mp4").exists());
        assertTrue(names(screen).containsAll(List.of("holiday.2024.mp4", "b.mkv")));
        assertEquals(2, names(screen).size());
        assertEquals("Video is Renamed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renameRefusesATakenNameAndLeavesEmptyOrSameAlone() throws Exception {
        ZallavexVideoActivity screen = open("a.mp4", "b.mkv");
        // Only b.mkv exists, yet "b" is refused, so the taken check is expected to match the name
        // without its extension. The dialog stays open for another try.
        AppDialog dialog = rename(screen, "a.mp4", "b");
        assertTrue(dialog.isShowing());
        assertEquals("This name already taken!!", ShadowToast.getTextOfLatestToast());

        // A blank name and an unchanged name both close the dialog and leave the files as they
        // were, as the next three asserts show.
        assertFalse(rename(screen, "a.mp4", " ").isShowing());
        assertFalse(rename(screen, "a.mp4", "a").isShowing());
        assertTrue(new File(dir, "a.mp4").exists());
        assertTrue(new File(dir, "b.mkv").exists());
        assertEquals(2, dir.list().length);
    }

    @Test
    public void failedRenameShowsAnError() throws Exception {
        ZallavexVideoActivity screen = open("a.mp4");
        // A non-empty directory called c.mp4 sits where the renamed file would go, so the move
        // fails. The screen should then report an error and keep a.mp4.
        new File(dir, "c.mp4/x").mkdirs();
        rename(screen, "a.mp4", "c");
        assertEquals("Some error occurs", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "a.mp4").exists());
    }

    @Test
    public void selectedVideosAreDeletedAfterAsking() throws Exception {
        ZallavexVideoActivity screen = open("a.mp4", "b.mp4", "c.mp4");
        // The actions button starts selection mode, and delete with nothing selected only shows a
        // toast.
        screen.findViewById(R.id.video_actions).performClick();
        screen.findViewById(R.id.video_delete).performClick();
        assertEquals("Please select at least one item!!", ShadowToast.getTextOfLatestToast());

        row(screen, "a.mp4").performClick();
        row(screen, "c.mp4").performClick();
        row(screen, "b.mp4").performClick();
        // A second tap on b deselects it, leaving a and c. In selection mode, taps select instead
        // of playing, so no activity starts.
        row(screen, "b.mp4").performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.video_delete).performClick();
        // Confirms the delete with the dialog's positive button.
        screen.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("b.mp4"), names(screen));
        // Only b.mp4 is left on disk, so the delete removes the files as well as the rows, and
        // selection mode ends.
        assertArrayEquals(new String[]{"b.mp4"}, dir.list());
        assertFalse(screen.selectionMode);
    }

    @Test
    public void clearLeavesSelectionModeAndBackLeaves() throws Exception {
        ZallavexVideoActivity screen = open("a.mp4");
        screen.findViewById(R.id.video_actions).performClick();
        row(screen, "a.mp4").performClick();
        // Clear ends selection mode and empties the selection, so the next tap plays the video
        // again.
        screen.findViewById(R.id.video_clear).performClick();
        assertFalse(screen.selectionMode);
        assertTrue(screen.selectedVideos.isEmpty());
        row(screen, "a.mp4").performClick();
        assertNotNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.video_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
