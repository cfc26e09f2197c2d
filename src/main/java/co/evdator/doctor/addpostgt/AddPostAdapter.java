/*
 * RecyclerView adapter that shows the images attached to a post being composed, loading each
 * ImageData URL with Glide. Every row has a clear button that opens a yes/no confirmation dialog.
 * On "yes", the row's current position, its ImageData and the adapter's source string go to the
 * AddPostListner. Removing the item from dataList and refreshing the list are left to that
 * listener; the adapter only reads the list it was given.
 */
package co.evdator.doctor.addpostgt;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.guessTheDiagnosis.AppDB.ImageData;

import com.bumptech.glide.Glide;

import java.util.List;

public class AddPostAdapter extends RecyclerView.Adapter<AddPostAdapter.AvtarViewHolder> {
    List<ImageData> dataList;
    Context context;
    boolean fromUpdate;
    private final AddPostListner addPostListner;
    /**
     * Passed back unchanged with every removal request, letting one listener serve several
     * adapters.
     */
    private final String source;

    public AddPostAdapter(List<ImageData> dataList, Context context, boolean fromUpdate, AddPostListner addPostListner,String source) {
        this.dataList = dataList;
        this.context = context;
        this.fromUpdate = fromUpdate;
        this.addPostListner = addPostListner;
        this.source = source;
    }

    @NonNull
    @Override
    public AvtarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.add_post_img_item, parent, false);
        return new AvtarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AvtarViewHolder holder, int position) {
        // Runs on each bind, so a recycled holder is reloaded with the image for its new position.
        Glide.with(context).load(dataList.get(position).getUrl()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Listeners are attached once, when the holder is created. The position is read at click time,
     * so it matches whichever item the holder currently shows.
     */
    class AvtarViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rowAvtar;
        ImageView img;
        Button clear;
        boolean fromUpdate;


        public AvtarViewHolder(@NonNull final View itemView) {
            super(itemView);

            rowAvtar = itemView.findViewById(R.id.rowAvtar);
            img = itemView.findViewById(R.id.img_avtar);
            clear = itemView.findViewById(R.id.btn_clr);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // AlertDialog needs a themed Activity context, so the context handed to
                        // the adapter must be one. Any exception while building or showing the
                        // dialog is caught and only printed.
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddPostAdapter.this.context);

                        builder.setMessage(AddPostAdapter.this.context.getString(R.string.do_you_want_to_remove_media));
                        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.e("clearPostImage: ", dataList.size() + "");

                                // getLayoutPosition is read again when "yes" is pressed, so a list
                                // change while the dialog is open makes it refer to the row's new
                                // position.
                                addPostListner.clearPostImage(AvtarViewHolder.this.getLayoutPosition(), dataList.get(AvtarViewHolder.this.getLayoutPosition()), source);

                            }
                        });

                        // The negative button does nothing beyond the dialog's own dismissal.
                        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create().show();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            });

        }
    }
}
