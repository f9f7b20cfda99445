/*
 * Span sizes for the private list grid: items whose viewType is 2 or 3 take three spans, and every
 * other item takes one. It looks up the adapter's items by position, so the positions must match
 * the adapter's current list.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPrivateListActivity;

public class PrivateListSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final ZallavexPrivateListActivity activity;

    public PrivateListSpanLookup(ZallavexPrivateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = activity.adapter.items.get(position).viewType;
        return (viewType == 2 || viewType == 3) ? 3 : 1;
    }
}
