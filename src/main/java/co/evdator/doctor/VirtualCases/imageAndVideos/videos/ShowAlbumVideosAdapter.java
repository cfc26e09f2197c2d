/*
 * Shows album videos as Glide thumbnails in the grid, with an overlay on tiles that the inherited
 * isSelected reports as chosen. Each ViewHolder forwards taps and long presses, with its adapter
 * position, to the ClickListener given to the constructor. That listener decides whether selection
 * changes and calls toggleSelection back on this adapter.
 */
package co.evdator.doctor.VirtualCases.imageAndVideos.videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ShowAlbumVideosAdapter extends SelectableAdapter<ShowAlbumVideosAdapter.ViewHolder> {

    /**
     * Held by reference and returned as-is by getAlbumImagesList, so the activity reads the same
     * items that are bound here.
     */
    private final ArrayList<AlbumVideos> mAlbumImages;
    public Context mContext;
    public boolean mShowCheckBox;
    private final ViewHolder.ClickListener clickListener;

    public ShowAlbumVideosAdapter(Context mContext, ArrayList<AlbumVideos> albumImages, ViewHolder.ClickListener clickListener) {
        this.mAlbumImages = albumImages;
        this.mContext = mContext;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflating against the parent applies the root's layout_* attributes from the row layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_show_gallery_images, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view, clickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {

        Glide.with(mContext)
                .load("file://" +mAlbumImages.get(position).getAlbumImages())
                .centerCrop()
                .placeholder(R.drawable.video_loading)
                .crossFade()
                .into(viewholder.imgAlbum);

        // change the row state to activated
        viewholder.selectedOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);

    }
    @Override
    public int getItemCount() {
        return mAlbumImages.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

        public AlbumsVideoModel singleItem;
        public ImageView imgAlbum;
        private final ClickListener listener;
        private final RelativeLayout selectedOverlay;


        public ViewHolder(View itemView,ClickListener clickListener) {
            super(itemView);
            listener=clickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            imgAlbum = (ImageView)itemView.findViewById(R.id.img_album);
            selectedOverlay = (RelativeLayout)itemView.findViewById(R.id.selected_overlay);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // With no listener this returns false, leaving the long press unconsumed.
            return listener != null && listener.onItemLongClicked(getAdapterPosition());
        }
        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }
    }
    /**
     * Returns the live list rather than a copy; the activity indexes it by the same adapter
     * positions.
     */
    public ArrayList<AlbumVideos> getAlbumImagesList() {
        return mAlbumImages;
    }
}
