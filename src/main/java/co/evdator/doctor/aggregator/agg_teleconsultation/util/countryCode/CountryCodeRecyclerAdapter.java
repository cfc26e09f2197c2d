/*
 * Shows a list of CountryModel entries as clickable cards, each giving the country name with its
 * ISO code and the phone code. onCreateViewHolder inflates a row whose holder binds its views
 * through ButterKnife and reports taps as the model at the tapped position. onBindViewHolder fills
 * the texts and slides rows in from the bottom. lastPosition is shared across all binds so that
 * each position animates only once, on the way down.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util.countryCode;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Animations;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class CountryCodeRecyclerAdapter extends RecyclerView.Adapter<CountryCodeRecyclerAdapter.MyHolder> {

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on first bind.
     */
    private int lastPosition = -1;
    public Activity context;
    public ArrayList<CountryModel> itemArrayList;
    private final Animations anim;
    private final OnItemClickListener onItemClickListener;

    public CountryCodeRecyclerAdapter(Activity context, ArrayList<CountryModel> itemArrayList,
                                      OnItemClickListener onItemClickListener) {
        this.context = context;
        this.itemArrayList = itemArrayList;
        this.anim = new Animations();
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_country_code_list,
                parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        setAnimation(holder.cvItemCountryCodeList, position);

        final CountryModel model = itemArrayList.get(position);
        // For name "India" and iso "IN" the text reads "India (IN)", and a null name leaves the
        // text empty.
        holder.mTvItemCountryCodeListCountryName.setText(model.getCountryName() != null ? model.getCountryName() + " (" + model.getIso() + ")" : "");
        holder.mTvItemCountryCodeListCountryCode.setText(model.getPhoneCode() != null ? model.getPhoneCode() : "");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return itemArrayList != null ? itemArrayList.size() : 0;
    }

    private void setAnimation(View view, int position) {
        // After binding positions 0 to 5, lastPosition is 5, so scrolling back and rebinding
        // position 3 shows no animation.
        if (position > lastPosition) {
            anim.slideInBottom(view);
            lastPosition = position;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        MaterialCardView cvItemCountryCodeList;
        MaterialTextView mTvItemCountryCodeListCountryName;
        MaterialTextView mTvItemCountryCodeListCountryCode;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The position is read when the tap happens, not when the holder is built, because
            // holders are recycled for other positions.
            itemView.setOnClickListener(view -> onItemClickListener.onItemClick(itemArrayList.get(getAdapterPosition())));
        }
    }

    /**
     * Receives the model of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(CountryModel model);
    }
}
