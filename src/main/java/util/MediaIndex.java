/*
 * Queries MediaStore's external video collection for display name, file path and folder name,
 * newest first, and builds one MediaFile per row.
 */
package util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import model.MediaFile;

/**
 * Reads the videos of the device's media index.
 */
public class MediaIndex {

    public static ArrayList<MediaFile> videos(Context context) {
        ArrayList<MediaFile> files = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        // try-with-resources accepts a null cursor; together with the loop check, a null cursor
        // yields an empty list.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Indices 0 to 2 follow the order of the projection.
                files.add(new MediaFile(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return files;
    }
}
