/*
 * Switches the video list between list and grid layouts on each click. It flips the adapter's
 * listMode, applies the matching activity layout and saves the choice through storageHelper (0 for
 * list, 1 for grid). It then swaps the toggle icon, installs a new layout manager and makes the
 * adapter rebind every item.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallavex.saxvideoplayer.hdvideoplayer.R;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexVideoActivity;

public class ViewToggleClickListener implements View.OnClickListener {

    public final ZallavexVideoActivity activity;

    public ViewToggleClickListener(ZallavexVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // listMode is flipped first, so the branch below reads the new mode.
        activity.adapter.listMode = !activity.adapter.listMode;
        RecyclerView.LayoutManager layoutManager;

        if (activity.adapter.listMode) {
            activity.setListLayout();
            activity.storageHelper.setViewMode(0);
            activity.viewToggleIcon.setImageResource(R.drawable.ic_view_list);
            activity.layoutManager = new LinearLayoutManager(activity);
            layoutManager = activity.layoutManager;
            activity.videoList.setLayoutManager(layoutManager);
        } else {
            activity.setGridLayout();
            activity.storageHelper.setViewMode(1);
            activity.viewToggleIcon.setImageResource(R.drawable.ic_view_grid);
            GridLayoutManager gm = new GridLayoutManager(activity, 2);
            // In the two-column grid, items of viewType 2 or 3 take both spans and fill a whole
            // row, while other items sit two to a row.
            gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = activity.adapter.items.get(position).viewType;
                    return (viewType == 2 || viewType == 3) ? 2 : 1;
                }
            });
            gm.setOrientation(RecyclerView.VERTICAL);
            layoutManager = gm;
            activity.videoList.setLayoutManager(gm);
        }

        // Rebinds all rows so each one is drawn again under the new listMode.
        activity.adapter.notifyDataSetChanged();
    }
}
