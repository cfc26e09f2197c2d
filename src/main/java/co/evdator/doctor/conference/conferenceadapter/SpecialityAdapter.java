/*
 * Shows one row per conference Details in the speciality_items_layout: conference name, date,
 * contact person, venue, contact number and a row number. Each row's details button opens
 * DetailsSpecialityActivity with the category name given to the adapter and that row's Details
 * object as extras. The conference image is loaded with PicassoTrustAll when the Details has one;
 * otherwise a fixed profile drawable is shown.
 */
package co.evdator.doctor.conference.conferenceadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.PicassoTrustAll;
import co.evdator.doctor.conference.DetailsSpecialityActivity;
import co.evdator.doctor.conference.response.Details;

import java.util.List;

public class SpecialityAdapter extends RecyclerView.Adapter<SpecialityAdapter.ItemsViewHolder> {
    private final List<Details> itemsList;
    private final Context context;
    /**
     * Sent unchanged as the "intent_number" extra from every row, so all rows of one adapter open
     * the details screen under the same category.
     */
    private final String categoryName;
    public SpecialityAdapter( Context context, List<Details> itemsList,String categoryName) {
        this.itemsList = itemsList;
        this.context = context;
        this.categoryName = categoryName;
    }

    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is passed only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.speciality_items_layout, parent, false);

        return new ItemsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemsViewHolder holder, final int position) {
        final Details items = itemsList.get(position);

        holder.title_tv.setText(items.getConferenceName());
        holder.date_tv.setText(items.getConferenceDate());
        holder.name_tv.setText(items.getContactPerson());
        holder.place_tv.setText(items.getVenue());
        holder.phn_number_tv.setText(items.getContact());
        // Rows are numbered from one, so position 0 shows "1" and position 4 shows "5".
        holder.number_tv.setText(String.valueOf(position+1));
        // The listener is set again on every bind, so a recycled holder's button always refers to
        // the item bound last.
        holder.details_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(context, DetailsSpecialityActivity.class);
                    intent.putExtra("intent_number", categoryName);
                    // putExtra only accepts the object because Details is Serializable or
                    // Parcelable, so the details screen receives a copy of the item.
                    intent.putExtra("intent_obj", items);
                    context.startActivity(intent);
            }
        });

        if(items.getConference_image()!=null)
        {

            PicassoTrustAll
                    .getInstance(context)
                    .load(items.getConference_image())

                    .placeholder(R.drawable.doctor_profile_final_square)
                    .into(holder.lv);
        }
        else
        {
            // Holders are reused, so a load started for an earlier row could still finish and
            // overwrite this row's image; cancelling first keeps the default drawable in place.
            PicassoTrustAll.getInstance(context).cancelRequest(holder.lv);
            holder.lv.setImageResource(R.drawable.doctor_profile_final_square);
        }




    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    public class ItemsViewHolder extends RecyclerView.ViewHolder {

        public TextView title_tv,date_tv;
        public ImageView title_iv,date_iv;
        public ImageView lv;
        public TextView number_tv;
        public Button details_btn;

        public ImageView place_iv,name_iv,number_iv;
        public TextView place_tv,name_tv,phn_number_tv;
        public ItemsViewHolder(View view) {
            super(view);
            title_iv = (ImageView) view.findViewById(R.id.title_iv);
            number_tv = (TextView) view.findViewById(R.id.number_tv);
            details_btn = (Button) view.findViewById(R.id.details_btn);
            date_iv = (ImageView) view.findViewById(R.id.date_iv);
            title_tv = (TextView) view.findViewById(R.id.title_tv);
            date_tv = (TextView) view.findViewById(R.id.date_tv);
            lv = (ImageView) view.findViewById(R.id.lv);
            place_iv = (ImageView) view.findViewById(R.id.place_iv);
            name_iv = (ImageView) view.findViewById(R.id.name_iv);
            number_iv = (ImageView) view.findViewById(R.id.number_iv);
            place_tv = (TextView) view.findViewById(R.id.place_tv);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            phn_number_tv = (TextView) view.findViewById(R.id.phn_number_tv);
        }
    }
}
