// Stands in for the device's external-storage documents provider: renames a document ("primary:path") on disk.
package media;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

public class DocumentsProviderStandIn extends StandInProvider {

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Uri document = extras.getParcelable("uri", Uri.class);
        String id = DocumentsContract.getDocumentId(document);
        File file = new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
        File renamed = new File(file.getParentFile(), extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
        if (!file.renameTo(renamed)) {
            throw new IllegalStateException("Failed to rename " + id);
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String newId = id.substring(0, id.indexOf(':') + 1) + renamed.getAbsolutePath().substring(root.length() + 1);
        Bundle out = new Bundle();
        out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(document, newId));
        return out;
    }
}
