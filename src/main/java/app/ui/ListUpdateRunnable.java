/*
 * Pushes a prepared item list into the private list activity's adapter when run, logging the list
 * at debug level first. The list arrives as a raw ArrayList, so its element type is not checked
 * here.
 */
package app.ui;

import android.util.Log;

import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPrivateListActivity;

import java.util.ArrayList;

import adapters.PrivateListAdapter;

public class ListUpdateRunnable implements Runnable {

    public final ZallavexPrivateListActivity activity;
    public final ArrayList items;

    public ListUpdateRunnable(ZallavexPrivateListActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        PrivateListAdapter adapter = activity.adapter;
        Log.d("zzz", "run: " + items);
        adapter.setItems(items);
    }
}
