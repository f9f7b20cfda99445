// Stands in for the device's MediaStore provider: its video table, read from external storage on each query.
// A video's id is its place in the newest-first order (ties by path), so it holds while the files stay as they are.
package media;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MediaIndexProvider extends StandInProvider {
    static final List<String> TYPES = Arrays.asList("mp4", "mkv", "avi", "3gp", "webm", "mov", "flv", "wmv", "m4v", "ts");

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (projection == null) {
            projection = new String[]{"_id", "_data", "_display_name", "bucket_display_name", "date_added"};
        }
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);
        files.sort(Comparator.comparingLong(File::lastModified).reversed().thenComparing(File::getPath));
        // One row: the id at the end of the URI, or the _id=? selection.
        String id = "_id=?".equals(selection) ? args[0] : uri.getLastPathSegment().matches("\\d+") ? uri.getLastPathSegment() : null;
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            if (id != null && !id.equals(String.valueOf(i + 1))) continue;
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case "_id": row[c] = i + 1; break;
                    case "_data": row[c] = file.getAbsolutePath(); break;
                    case "_display_name": row[c] = file.getName(); break;
                    case "bucket_display_name": row[c] = file.getParentFile().getName(); break;
                    case "date_added": row[c] = file.lastModified() / 1000; break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            String name = child.getName();
            if (child.isDirectory()) {
                collect(child, files);
            } else if (TYPES.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                files.add(child);
            }
        }
    }
}
