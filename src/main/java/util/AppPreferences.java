/*
 * Wraps the default shared preferences with typed getters and setters for fixed keys. Each getter
 * reads the preferences afresh. Each setter takes a new editor from edit() and writes with commit,
 * which stores the change before returning.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import model.VideoItem;

/**
 * The app's settings, kept in the default shared preferences.
 */
public class AppPreferences {
    public Context context;
    public SharedPreferences preferences;
    /**
     * Replaced by each call to edit(), so the setters never use the editor made in the
     * constructor.
     */
    public SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = preferences.edit();
    }

    private SharedPreferences.Editor edit() {
        // Reassigns both public fields, so they refer to the latest lookup.
        editor = (preferences = PreferenceManager.getDefaultSharedPreferences(context)).edit();
        return editor;
    }

    private String getString(String key, String value) {
        return (preferences = PreferenceManager.getDefaultSharedPreferences(context)).getString(key, value);
    }

    /** The resume choice: "Ask", "start" or "resume". */
    public String getResumeChoice() {
        return getString("resume_setting", "Ask");
    }

    public void setResumeChoice(String choice) {
        edit().putString("resume_setting", choice).commit();
    }

    /** The last playlist. */
    public ArrayList<VideoItem> getPlaylist() {
        // Stored as Gson JSON, so VideoItem's short serialized names appear in it; with nothing
        // stored, the "[]" default gives an empty list.
        ArrayList<VideoItem> list = new Gson().fromJson(getString("playlist", "[]"),
                new TypeToken<ArrayList<VideoItem>>() {}.getType());
        // fromJson returns null for a stored "null" or an empty string, and that becomes an empty
        // list here.
        return list == null ? new ArrayList<>() : list;
    }

    public void setPlaylist(ArrayList<VideoItem> list) {
        edit().putString("playlist", new Gson().toJson(list)).commit();
    }

    /** The path of the last video played. */
    public void setLastVideo(String path) {
        edit().putString("last_video", path).commit();
    }

    /** The PIN typed once and waiting for its confirmation, "null" when none. */
    public String getPendingPin() {
        // The string "null", not a Java null, marks that no PIN is pending.
        return getString("pending_pin", "null");
    }

    public void setPendingPin(String pin) {
        edit().putString("pending_pin", pin).commit();
    }

    public String getSavedPin() {
        // Likewise "null" when no PIN has been saved.
        return getString("private_pin", "null");
    }

    /** The storage-access tree granted for renames in the private folder. */
    public String getTreeUri() {
        return getString("tree_uri", "");
    }

    public void setTreeUri(String uri) {
        edit().putString("tree_uri", uri).commit();
    }

    /** 0 list, 1 grid. */
    public int getViewMode() {
        return (preferences = PreferenceManager.getDefaultSharedPreferences(context)).getInt("view_mode", 0);
    }

    public void setViewMode(int mode) {
        edit().putInt("view_mode", mode).commit();
    }
}
