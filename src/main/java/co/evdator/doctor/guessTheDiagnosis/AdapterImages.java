/*
 * Shows the picked images as a horizontal set of thumbnails. Each row binds one ImageData from the
 * shared list, and Glide loads the local Uri or the url. Removal goes through a local broadcast
 * rather than a callback: the clear button sends the row's ImageData, and the receiving screen
 * takes it out of the list and refreshes.
 */
package co.evdator.doctor.guessTheDiagnosis;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.guessTheDiagnosis.AppDB.ImageData;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The images picked for a post (AddGTDPostActivity, PostEditActivity, FragmentPostSocial): one
 * thumbnail per ImageData, the local Uri if it has one, else its url. The clear button sends the
 * local broadcast "DeleteImage" with the ImageData as extra "Image"; the screen removes it.
 */
public class AdapterImages extends RecyclerView.Adapter<AdapterImages.ImageHolder> {
    /**
     * Kept by reference, so the screen's changes to this list show after it notifies the adapter.
     */
    private final ArrayList<ImageData> dataList;
    private final Context context;
    private final boolean fromUpdate;

    public AdapterImages(ArrayList<ImageData> dataList, Context context, boolean fromUpdate) {
        this.dataList = dataList;
        this.context = context;
        this.fromUpdate = fromUpdate;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_post_img_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        ImageData imageData = dataList.get(position);
        // The local Uri takes precedence; the url is used only when no Uri is set.
        if (imageData.getUri() != null) {
            Glide.with(context).load(imageData.getUri()).into(holder.img);
        } else {
            Glide.with(context).load(imageData.getUrl()).into(holder.img);
        }
        // A new listener is set on every bind. It captures this row's ImageData, so a recycled
        // holder sends the image it currently shows.
        holder.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action string must match the screen's IntentFilter exactly, or the removal
                // is never heard.
                Intent intent = new Intent("DeleteImage");
                intent.putExtra("Image", imageData);
                // LocalBroadcastManager delivers only within this app's process.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up both views once, when the holder is created, so binding doesn't search the layout.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final Button clear;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img_avtar);
            clear = itemView.findViewById(R.id.btn_clr);
        }
    }
}
