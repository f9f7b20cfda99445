/*
 * Dialog button handler for the folder screen that only shows a short "Cancel" toast; it does not
 * itself dismiss the dialog or change any activity state.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {


    public final ZallavexFolderActivity activity;

    public CancelClickListener(ZallavexFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity, "Cancel", Toast.LENGTH_SHORT).show();
    }

}
