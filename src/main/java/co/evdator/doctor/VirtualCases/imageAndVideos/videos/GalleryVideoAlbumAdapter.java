/*
 * RecyclerView adapter that binds each AlbumsVideoModel to a row_gallery_album cell, the same row
 * layout the image albums use. The text shows the folder name and its video count, and Glide is
 * given the folder's first video path to draw the picture, center-cropped. The adapter holds the
 * caller's list directly, so changes to that list appear once the caller notifies the adapter.
 */
package co.evdator.doctor.VirtualCases.imageAndVideos.videos;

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
 * Grid of video folders: each cell shows the folder's first video, its name and its video count.
 */
public class GalleryVideoAlbumAdapter extends RecyclerView.Adapter<GalleryVideoAlbumAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<AlbumsVideoModel> albums;

    public GalleryVideoAlbumAdapter(Context context, ArrayList<AlbumsVideoModel> albums) {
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
        AlbumsVideoModel album = albums.get(position);
        // Example: a folder named Movies with 3 paths reads "Movies (3)".
        holder.txtAlbumName.setText(album.folderName + " (" + album.folderVideos.size() + ")");
        Glide.with(mContext).load("file://" + album.folderVideoPath).centerCrop()
                .placeholder(R.drawable.video_loading).into(holder.imgAlbum);
    }

    @Override
    public int getItemCount() {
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
