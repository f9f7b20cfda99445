/*
 * An SQLiteOpenHelper for video_duration.db at version 1, holding one table of id, name, saved
 * position and percentage. Reads map each row into a VideoItem through row(), and insertVideo adds
 * rows.
 */
package util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.VideoItem;

/**
 * The saved playback positions: one row of duration_table per video name (its path).
 */
public class DurationDatabase extends SQLiteOpenHelper {

    public DurationDatabase(Context context) {
        super(context, "video_duration.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids from being reused after deletes. name has no unique constraint,
        // so two inserts of the same name give two rows.
        db.execSQL("CREATE TABLE duration_table (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, duration INTEGER, percentage INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version increase drops every saved position and starts again with an empty table.
        db.execSQL("DROP TABLE IF EXISTS duration_table");
        onCreate(db);
    }

    /**
     * Reads by column index, so each query must select id, name, duration and percentage in that
     * order; fileName and playablePath stay null.
     */
    private VideoItem row(Cursor cursor) {
        VideoItem video = new VideoItem();
        video.id = cursor.getInt(0);
        video.path = cursor.getString(1);
        video.savedPosition = cursor.getLong(2);
        video.percentage = cursor.getLong(3);
        return video;
    }

    /** All rows. */
    public ArrayList<VideoItem> getAllVideos() {
        ArrayList<VideoItem> list = new ArrayList<>();
        // try-with-resources closes the cursor, while the database itself stays open in the
        // helper.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, duration, percentage FROM duration_table", null)) {
            while (cursor.moveToNext()) {
                list.add(row(cursor));
            }
        }
        return list;
    }

    /** The row with this id; a missing row throws CursorIndexOutOfBoundsException. */
    public VideoItem getVideo(int id) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, duration, percentage FROM duration_table WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            cursor.moveToFirst();
            return row(cursor);
        }
    }

    public void insertVideo(String name, long duration, int percentage) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("duration", duration);
        values.put("percentage", percentage);
        getWritableDatabase().insert("duration_table", null, values);
    }
}
