package util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Asks the device's media index to read one file again.
 */
public class MediaScanner {

    public void scanFile(String path, Context context) {
        // A null MIME type lets the scanner decide from the file. With no callback, this returns
        // before the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
