/*
 * Click handler that opens the folder activity's popup menu through showPopMenu, passing along the
 * clicked view.
 */
package app.ui;

import android.view.View;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;

public class FolderMenuClickListener implements View.OnClickListener {

    public final ZallavexFolderActivity activity;

    public FolderMenuClickListener(ZallavexFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopMenu(v);
    }

}
