package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.FolderMenuClickListener;
import app.ui.FolderOpenListener;

import com.zallavex.saxvideoplayer.hdvideoplayer.R;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity.ZallavexFolderActivity;

/**
 * The video folders of the folder screen: a row shows the folder's name and its menu button.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {

    public ZallavexFolderActivity activity;

    public FolderAdapter(ZallavexFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(activity.folderNames.get(position));
        holder.itemView.setOnClickListener(v -> new FolderOpenListener(activity, position).onClick(null, position));
        holder.menu.setTag(position);
        holder.menu.setOnClickListener(new FolderMenuClickListener(activity));
    }

    @Override
    public int getItemCount() {
        return activity.folderNames.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        ImageButton menu;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.folder_name);
            menu = view.findViewById(R.id.folder_menu);
        }
    }
}
