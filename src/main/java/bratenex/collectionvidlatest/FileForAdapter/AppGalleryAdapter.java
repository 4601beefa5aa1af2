/*
 * The adapter keeps the caller's list itself rather than a copy, so getItemCount and each bind
 * read the list as it currently stands. Each tile is inflated from gallery_item_design, and its
 * holder looks up its two views once, when the holder is created.
 */
package bratenex.collectionvidlatest.FileForAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import bratenex.collectionvidlatest.ModelClasses.GalleryModel;
import bratenex.collectionvidlatest.R;

/**
 * One tile per saved video: its label and a frame of the file as thumbnail.
 */
public class AppGalleryAdapter extends RecyclerView.Adapter<AppGalleryAdapter.GalleryHolder> {
    private Context context;
    private ArrayList<GalleryModel> galleryModels;

    public AppGalleryAdapter(Context context, ArrayList<GalleryModel> galleryModels) {
        this.context = context;
        this.galleryModels = galleryModels;
    }

    @NonNull
    @Override
    public GalleryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the parent's layout params
        // while leaving RecyclerView to attach the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item_design, parent, false);
        return new GalleryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryHolder holder, int position) {
        holder.name.setText(galleryModels.get(position).getName());
        // Glide loads the model's uri into the thumbnail and shows icon128 until that load
        // completes. The constructor's context scopes the request.
        Glide.with(context).load(galleryModels.get(position).getUri()).placeholder(R.drawable.icon128).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return galleryModels.size();
    }

    public class GalleryHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView name;

        public GalleryHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            name = itemView.findViewById(R.id.name);
        }
    }
}
