package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallavex.saxvideoplayer.hdvideoplayer.R;

import java.util.ArrayList;

import model.MediaFile;

/**
 * The search results: one row per video, showing its file name.
 */
public class VideoSearchAdapter extends RecyclerView.Adapter<VideoSearchAdapter.Holder> {

    public interface OnVideoClickListener {
        void onVideoClick(MediaFile file);
    }

    public ArrayList<MediaFile> list;
    public Context context;
    public OnVideoClickListener listener;

    public VideoSearchAdapter(ArrayList<MediaFile> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MediaFile file = list.get(position);
        holder.name.setText(file.fileName);
        holder.itemView.setOnClickListener(v -> listener.onVideoClick(file));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.search_name);
        }
    }
}
