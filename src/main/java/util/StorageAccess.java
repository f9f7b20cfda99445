package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.util.List;


/**
 * Renames files and folders through a storage-access tree the user granted.
 */
public class StorageAccess {
    /**
     * onActivityResult must check for this same code.
     */
    public static final int REQUEST_TREE = 42;

    /** Asks the user for a tree; the answer comes to onActivityResult with REQUEST_TREE. */
    public static void requestTree(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), REQUEST_TREE);
    }

    /** Keeps the granted tree across restarts and saves it in the settings. */
    public static Uri keepTree(Context context, Intent data, AppPreferences settings) {
        Uri tree = data.getData();
        // Persisting keeps read and write access to the tree across restarts.
        context.getContentResolver().takePersistableUriPermission(tree,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        settings.setTreeUri(tree.toString());
        return tree;
    }

    /** Whether the saved tree is among the persisted permissions, writable. */
    public static boolean hasPermission(List<UriPermission> permissions, String treeUri) {
        for (UriPermission permission : permissions) {
            // An exact string match: the saved value must be the tree's own toString form, as
            // keepTree stores it.
            if (permission.isWritePermission() && permission.getUri().toString().equals(treeUri)) {
                return true;
            }
        }
        return false;
    }

    /** Renames the file or folder at path, which lies under tree, to newName. */
    public static boolean rename(Context context, Uri tree, String path, String newName) {
        String treeId = DocumentsContract.getTreeDocumentId(tree);
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Root "/storage/emulated/0" and path "/storage/emulated/0/Movies/a.mp4" give
        // "Movies/a.mp4". A path outside root stays whole.
        String relative = path.startsWith(root + "/") ? path.substring(root.length() + 1) : path;
        // Keeps the tree id's prefix up to and including ':'. "primary:Movies" with the relative
        // path above gives "primary:Movies/a.mp4". With no ':' in the tree id, the id is the
        // relative path alone.
        String documentId = treeId.substring(0, treeId.indexOf(':') + 1) + relative;
        try {
            Uri document = DocumentsContract.buildDocumentUriUsingTree(tree, documentId);
            return DocumentsContract.renameDocument(context.getContentResolver(), document, newName) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
