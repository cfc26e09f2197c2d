/*
 * RecyclerView adapter that binds each AlbumsModel to a row_gallery_album cell. The text shows the
 * folder name and its image count, and Glide loads the folder's first image, center-cropped. The
 * adapter holds the caller's list directly, so changes to that list appear once the caller
 * notifies the adapter.
 */
package co.evdator.doctor.VirtualCases.imageAndVideos.images;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid of image folders: each cell shows the folder's first image, its name and its image count.
 */
public class GalleryAlbumAdapter extends RecyclerView.Adapter<GalleryAlbumAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<AlbumsModel> albums;

    public GalleryAlbumAdapter(Context context, ArrayList<AlbumsModel> albums) {
        this.mContext = context;
        this.albums = albums;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row's layout_* attributes apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery_album, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AlbumsModel album = albums.get(position);
        // Example: a folder named Camera with 12 paths reads "Camera (12)".
        holder.txtAlbumName.setText(album.folderName + " (" + album.folderImages.size() + ")");
        Glide.with(mContext).load("file://" + album.folderImagePath).centerCrop()
                .placeholder(R.drawable.video_loading).into(holder.imgAlbum);
    }

    @Override
    public int getItemCount() {
        // One cell for each album in the list.
        return albums.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgAlbum;
        final TextView txtAlbumName;

        ViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in row_gallery_album, or the fields stay null.
            imgAlbum = itemView.findViewById(R.id.img_album);
            txtAlbumName = itemView.findViewById(R.id.txt_album_name);
        }
    }
}
