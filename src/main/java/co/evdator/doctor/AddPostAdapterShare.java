/*
 * Shows the images of a post being composed as a list and lets the user remove them one at a time.
 * Each row loads its image from the item's URL with Glide. The clear button on a row opens the
 * discard dialog when only one image is left. Otherwise it asks for confirmation and then hands
 * the row's position, its item and the source to the AddPostListner. The adapter itself never
 * edits dataList.
 */
package co.evdator.doctor;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.addpostgt.AddPostListner;
import co.evdator.doctor.guessTheDiagnosis.AppDB.ImageData;
import co.evdator.doctor.homepage.listner.OnBackListner;

import com.bumptech.glide.Glide;

import java.util.List;

public class AddPostAdapterShare extends RecyclerView.Adapter<AddPostAdapterShare.AvtarViewHolder> {

    /**
     * Backs both the row count and the binding. The clear handlers read its size at tap time, so
     * it has to reflect the images currently shown.
     */
    List<ImageData> dataList;
    Activity context;
    boolean fromUpdate;

    private final AddPostListner addPostListner;
    /**
     * Passed unchanged to every clearPostImage call.
     */
    private final String source;

    public AddPostAdapterShare(List<ImageData> dataList, Activity context, boolean fromUpdate, AddPostListner addPostListner, String source) {
        this.dataList = dataList;
        this.context = context;
        this.fromUpdate = fromUpdate;
        this.addPostListner =  addPostListner;
        this.source =  source;

    }


    @Override
    public AvtarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from add_post_img_item, which has to contain the rowAvtar,
        // img_avtar and btn_clr views that the holder looks up.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_post_img_item, parent, false);
        return new AvtarViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AvtarViewHolder holder, final int position) {
        // Only the image is bound here. The click handlers are set once in the holder and find
        // their item through the holder's position.
        Glide.with(context).load(dataList.get(position).getUrl()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds one row's views and installs its click handlers once, when the holder is created,
     * rather than on each bind.
     */
    class AvtarViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rowAvtar;
        ImageView img;
        Button clear;
        boolean fromUpdate;

        public AvtarViewHolder(View itemView) {
            super(itemView);
            rowAvtar = (RelativeLayout) itemView.findViewById(R.id.rowAvtar);
            img = itemView.findViewById(R.id.img_avtar);
            clear = itemView.findViewById(R.id.btn_clr);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The branch depends on the list size at tap time. With 1 image left the discard
            // dialog opens; with 3 images the removal prompt opens.
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the last remaining image discards the whole post
                    if (dataList.size()==1){
                        new DiscardDialogShare(context, new OnBackListner() {
                            @Override
                            public void onBackPressListner() {
                                // Both shared image lists in Constants are emptied before the
                                // activity finishes, which drops the discarded post's media.
                                Constants.imageUri.clear();
                                Constants.imageUri2.clear();
                                context.finish();
                            }
                        }).show();
                    } else {
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage(context.getString(R.string.do_you_want_to_remove_media));
                            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The position is read when Yes is tapped, not when clear was
                                    // pressed, and that same position selects the item passed with
                                    // it.
                                    addPostListner.clearPostImage(getLayoutPosition(), dataList.get(getLayoutPosition()), source);
                                }
                            });
                            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Do nothing
                                }
                            });
                            builder.create().show();
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }
            });
        }

    }
}
