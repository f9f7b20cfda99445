package util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class UriUtils {

    /** The file path (the _data column) of the content row, or null. */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            // A null cursor or one with no rows gives null.
            if (cursor != null && cursor.moveToFirst()) {
                // Throws when the provider has no _data column.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        }
        return null;
    }
}
