/*
 * Feeds a RecyclerView with avatar images, one row per AvtarData entry. Each row is inflated from
 * row_avtar and shows that entry's imageId drawable. Tapping an image sends a local broadcast with
 * action "imgDrawable" that carries the tapped entry's imageId under "img". The choice reaches
 * listeners in this process through that broadcast, not through a callback on the adapter.
 */
package co.evdator.doctor.Login;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;

import java.util.List;

public class AdapterAvtarImages extends RecyclerView.Adapter<AdapterAvtarImages.AvtarViewHolder> {

    /**
     * Held by reference as passed in. Its size decides the row count, and its entries are read by
     * position on bind and on click.
     */
    List<AvtarData> dataList;
    Context context;
    boolean fromUpdate;

    public AdapterAvtarImages(List<AvtarData> dataList, Context context, boolean fromUpdate) {
        this.dataList = dataList;
        this.context  = context;
        this.fromUpdate = fromUpdate;
    }

    @Override
    public AvtarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_avtar, parent, false);
        AvtarViewHolder avtarViewHolder = new AvtarViewHolder(v);
        return avtarViewHolder;
    }

    @Override
    public void onBindViewHolder(AvtarViewHolder holder, int position) {
        // Rows are recycled, so the image is set again on every bind. The click listener needs no
        // rebinding because it reads the position only when a tap happens.
        holder.img.setImageResource(dataList.get(position).imageId);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class AvtarViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rowAvtar;
        ImageView img;
        boolean fromUpdate;

        public AvtarViewHolder(View view) {
            super(view);

            rowAvtar   = (LinearLayout) view.findViewById(R.id.rowAvtar);
            img        = (ImageView) view.findViewById(R.id.img_avtar);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent("imgDrawable");
                    // getLayoutPosition is read at tap time, so a recycled holder reports the row
                    // it shows now, not the one it was created for.
                    intent.putExtra("img", dataList.get(getLayoutPosition()).imageId);
                    // The sender neither waits for nor learns of any receiver.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            });
        }
    }
}
