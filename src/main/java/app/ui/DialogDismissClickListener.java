/*
 * Click handler that dismisses the AppDialog given at construction; the activity argument is
 * accepted but not kept.
 */
package app.ui;

import android.view.View;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexVideoActivity;

import dialogs.AppDialog;

public class DialogDismissClickListener implements View.OnClickListener {

    public final AppDialog dialog;

    public DialogDismissClickListener(ZallavexVideoActivity activity, AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
