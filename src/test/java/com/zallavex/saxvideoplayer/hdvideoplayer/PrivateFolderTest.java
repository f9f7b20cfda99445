/*
 * Exercises the private folder's PIN lock under Robolectric. On the first visit the lock asks for
 * a 4-digit PIN, keeps it as pending, and starts a fresh lock that asks for it again. When the two
 * entries match, the PIN is saved and the private list opens. The static helpers open, type,
 * prompt and next drive and read one lock screen, and PrivateListTest reuses them to unlock.
 */
package com.zallavex.saxvideoplayer.hdvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPrivateFolderActivity;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPrivateListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import util.AppPreferences;

/** The private folder's PIN lock, opened as the folder screen's showPrivateVideos opens it. */
@RunWith(RobolectricTestRunner.class)
public class PrivateFolderTest {
    /**
     * Reads the same preferences the lock writes. When nothing is stored, getSavedPin and
     * getPendingPin give the string "null", as the asserts below expect.
     */
    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());

    static ZallavexPrivateFolderActivity open(Intent intent) {
        // A null intent means a plain launch, as the folder screen would make it. Otherwise the
        // intent is one that an earlier lock started, such as the confirm step.
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), ZallavexPrivateFolderActivity.class);
        return Robolectric.buildActivity(ZallavexPrivateFolderActivity.class, intent).setup().get();
    }

    static void type(ZallavexPrivateFolderActivity lock, String pin) {
        // Appends one digit at a time, as a keypad would, so the lock sees each change; the tests
        // expect it to act as soon as the fourth digit is in.
        for (char c : pin.toCharArray()) lock.pinField.append(String.valueOf(c));
        // Runs posted work such as toasts, finish and activity starts before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String prompt(ZallavexPrivateFolderActivity lock) {
        return ((TextView) lock.findViewById(R.id.tv_pin_prompt)).getText().toString();
    }

    static Intent next(ZallavexPrivateFolderActivity lock) {
        // Each call takes the oldest started intent off the queue, so a second call gives the next
        // intent or null.
        return shadowOf(lock).getNextStartedActivity();
    }

    @Test
    public void firstVisitSetsPinThenConfirmsItAndOpensPrivateList() {
        ZallavexPrivateFolderActivity set = open(null);
        assertEquals("Set a 4-digit PIN", prompt(set));
        type(set, "1234");
        assertTrue(set.isFinishing());
        // The set screen hands off to a new lock; opening that exact intent reproduces the confirm
        // step.
        ZallavexPrivateFolderActivity confirm = open(next(set));
        assertEquals("Type the PIN again to confirm it", prompt(confirm));
        type(confirm, "1234");
        assertEquals("PIN is set", ShadowToast.getTextOfLatestToast());
        assertEquals(ZallavexPrivateListActivity.class.getName(), next(confirm).getComponent().getClassName());
        assertTrue(confirm.isFinishing());
        assertEquals("1234", prefs.getSavedPin());
        // Once a PIN is saved, a plain launch asks for it instead of offering to set one.
        assertEquals("Enter your PIN", prompt(open(null)));
    }

    @Test
    public void laterVisitOpensListWithSavedPinOnly() {
        // Stores the PIN under the lock's key, which skips the set and confirm steps. commit
        // writes it synchronously, before the activity reads it.
        prefs.preferences.edit().putString("private_pin", "1234").commit();
        ZallavexPrivateFolderActivity lock = open(null);
        type(lock, "4321");
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        // A wrong PIN empties the field, so the next four digits start a fresh attempt.
        assertEquals("", lock.pinField.getText().toString());
        assertNull(next(lock));
        type(lock, "1234");
        assertEquals(ZallavexPrivateListActivity.class.getName(), next(lock).getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void backDropsPendingPin() {
        type(open(null), "1234");
        // The pending PIN alone puts a plain launch into the confirm step; no intent from the set
        // screen is needed.
        ZallavexPrivateFolderActivity confirm = open(null);
        confirm.findViewById(R.id.iv_private_back).performClick();
        assertTrue(confirm.isFinishing());
        // Back drops the pending PIN, so the next launch starts over with "Set".
        assertEquals("null", prefs.getPendingPin());
        assertEquals("Set a 4-digit PIN", prompt(open(null)));
    }

    @Test
    public void wrongConfirmationKeepsPendingPinAndSavesNothing() {
        type(open(null), "1234");
        ZallavexPrivateFolderActivity confirm = open(null);
        // A mismatch keeps the screen open and the first entry pending, so the user can retry.
        type(confirm, "5678");
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertEquals("", confirm.pinField.getText().toString());
        assertFalse(confirm.isFinishing());
        assertEquals("1234", prefs.getPendingPin());
        assertEquals("null", prefs.getSavedPin());
    }

    @Test
    public void secondPinOnSetScreenBeforeItClosesIsIgnored() {
        ZallavexPrivateFolderActivity set = open(null);
        type(set, "1234");
        // Takes the confirm intent off the queue so the assertNull below checks only for a second
        // start.
        next(set);
        // Empties the field so the next four digits are typed as a new entry.
        set.pinField.setText("");
        type(set, "5678");
        assertNull(next(set));
        assertEquals("1234", prefs.getPendingPin());
    }
}
