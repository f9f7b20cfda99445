/*
 * Handles a completed PIN on the private folder lock screen in one of three modes chosen by
 * activity flags: first entry of a new PIN, confirmation of that PIN, or unlocking with the saved
 * PIN. The pending PIN is kept in pinStore between the first two steps, with the string "null"
 * marking that none is pending.
 */
package app.ui;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.zallavex.saxvideoplayer.hdvideoplayer.R;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPrivateFolderActivity;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.customview.ZallavexLockEditText;

import util.ToastHelper;

public class PinEntryListener implements ZallavexLockEditText.OnPinEnteredListener {

    public final ZallavexPrivateFolderActivity activity;

    public PinEntryListener(ZallavexPrivateFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPinEntered(CharSequence s) {

        // Setting mode is checked before confirming. The first entry is held as pending, and the
        // screen restarts so the user enters the PIN again.
        if (activity.isSettingPin) {
            activity.isSettingPin = false;
            activity.pinStore.setPendingPin(s.toString());
            activity.startActivity(new Intent(activity, ZallavexPrivateFolderActivity.class));
            activity.finish();
            return;
        }

        if (activity.isChangingPin) {
            String savedPin = activity.pinStore.getPendingPin();
            // Confirmation ignores case, unlike the unlock check below, which uses equals.
            if (savedPin.equalsIgnoreCase(s.toString())) {
                activity.isChangingPin = false;
                activity.pinStore.setPendingPin("null");
                activity.pinStore.preferences = PreferenceManager.getDefaultSharedPreferences(activity.pinStore.context);
                activity.pinStore.editor = activity.pinStore.preferences.edit();
                activity.pinStore.editor.putString("private_pin", s.toString());
                // commit writes synchronously, so the new PIN is stored before unlockFolder runs.
                activity.pinStore.editor.commit();
                ToastHelper.showToast(activity, activity.getString(R.string.pin_is_set));
                activity.unlockFolder();
                return;
            }
            activity.showWrongPin();
            return;
        }

        // With no saved PIN, the entry is ignored and no wrong-PIN feedback is shown.
        if (activity.pinStore.getSavedPin().equalsIgnoreCase("null")) {
            return;
        }

        if (s.toString().equals(activity.expectedPin)) {
            activity.unlockFolder();
        } else {
            activity.showWrongPin();
        }
    }
}
