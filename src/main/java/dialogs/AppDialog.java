package dialogs;

import android.app.Dialog;
import android.content.Context;

import com.zallavex.saxvideoplayer.hdvideoplayer.R;

/**
 * The app's input dialog: a title, one text field, OK and Cancel.
 */
public class AppDialog extends Dialog {

    public AppDialog(Context context) {
        super(context);
        // Set here so the title, field and buttons can be looked up right after construction.
        setContentView(R.layout.dialog_app);
    }
}
