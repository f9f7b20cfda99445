package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallavex.saxvideoplayer.hdvideoplayer.R;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexPrivateListActivity;

import java.util.ArrayList;
import model.VideoItem;

/**
 * The private videos; a tap plays one. The empty view shows when a loaded list is empty.
 */
public class PrivateListAdapter extends RecyclerView.Adapter<PrivateListAdapter.Holder> {

    public ArrayList<VideoItem> items = new ArrayList<>();
    private final ZallavexPrivateListActivity activity;
    private final View emptyView;

    public PrivateListAdapter(ZallavexPrivateListActivity activity, View emptyView) {
        this.activity = activity;
        this.emptyView = emptyView;
    }

    public void setItems(ArrayList<VideoItem> list) {
        items = list;
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.umvalitem_private_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.name.setText(items.get(position).fileName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.playVideo(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_private_name);
        }
    }
}
