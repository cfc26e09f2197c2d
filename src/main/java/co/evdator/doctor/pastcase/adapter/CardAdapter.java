/*
 * Contract for pager adapters exposing their count, card views and base card elevation.
 */
package co.evdator.doctor.pastcase.adapter;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 7;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
