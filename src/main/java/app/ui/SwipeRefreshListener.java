/*
 * Pull-to-refresh on the folder screen: the spinner is stopped right away and refreshFiles is
 * called, so the indicator does not track how long the refresh takes.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ZallavexFolderActivity activity;

    public SwipeRefreshListener(ZallavexFolderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.swipeRefresh.setRefreshing(false);
        activity.refreshFiles();
    }
}
