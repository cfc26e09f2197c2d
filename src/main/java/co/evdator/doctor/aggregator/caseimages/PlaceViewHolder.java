/*
 * Holds the single image view of a grid cell, looked up once at inflation, for the adapter to load
 * images into.
 */
package co.evdator.doctor.aggregator.caseimages;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;

class PlaceViewHolder extends RecyclerView.ViewHolder {
    ImageView mPlace;

    public PlaceViewHolder(View itemView) {
        super(itemView);

        this.mPlace = itemView.findViewById(R.id.ivPlace);

    }
}
