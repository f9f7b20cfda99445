package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallavex.saxvideoplayer.hdvideoplayer.R;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPlayerActivity;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexVideoActivity;

import java.util.ArrayList;

import app.ui.VideoPopupClickListener;
import model.VideoItem;

/**
 * The rows of one folder's videos, as a list or as a grid. A tap plays the list from that row,
 * or in selection mode toggles the row's selection.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {

    public final ZallavexVideoActivity activity;
    public ArrayList<VideoItem> items;
    public boolean listMode = true;

    public VideoAdapter(ZallavexVideoActivity activity, ArrayList<VideoItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return listMode ? 0 : 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_video_list : R.layout.item_video_grid;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoItem video = items.get(position);
        holder.name.setText(video.fileName);
        holder.check.setVisibility(activity.selectionMode ? View.VISIBLE : View.GONE);
        holder.check.setChecked(activity.selectedVideos.contains(video));
        holder.menu.setTag(position);
        holder.menu.setOnClickListener(new VideoPopupClickListener(activity));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.selectionMode) {
                    if (!activity.selectedVideos.remove(video)) {
                        activity.selectedVideos.add(video);
                    }
                    notifyItemChanged(holder.getAdapterPosition());
                } else {
                    Intent intent = new Intent(activity, ZallavexPlayerActivity.class);
                    intent.putExtra("FROM", "videoList");
                    intent.putParcelableArrayListExtra("video_list", items);
                    intent.putExtra("video_position", holder.getAdapterPosition());
                    activity.launchWithAd(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final CheckBox check;
        public final View menu;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.video_name);
            check = view.findViewById(R.id.video_check);
            menu = view.findViewById(R.id.video_menu);
        }
    }
}
