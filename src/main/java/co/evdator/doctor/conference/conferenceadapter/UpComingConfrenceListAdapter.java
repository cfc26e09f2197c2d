/*
 * Shows upcoming conferences with their name, speciality, date and an image loaded through
 * PicassoTrustAll. Tapping the image or the row layout builds a Details object from the
 * UpcomingConference and opens DetailsSpecialityActivity with it. The extras use the same keys as
 * SpecialityAdapter, so the details screen reads both kinds of row the same way.
 */
package co.evdator.doctor.conference.conferenceadapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.PicassoTrustAll;
import co.evdator.doctor.conference.DetailsSpecialityActivity;
import co.evdator.doctor.conference.response.Details;
import co.evdator.doctor.conference.response.UpcomingConference;

import java.util.List;

public class UpComingConfrenceListAdapter extends RecyclerView.Adapter<UpComingConfrenceListAdapter.UpcomingViewHolder> {

    private final List<UpcomingConference> conferenceList;
    private final Context context;

    public UpComingConfrenceListAdapter(Context context, List<UpcomingConference> conferenceList) {
        this.conferenceList = conferenceList;
        this.context = context;
    }
    @Override
    public UpComingConfrenceListAdapter.UpcomingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.upcoming_conf_items, parent, false);
        return new UpcomingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final UpcomingViewHolder itemsViewHolder, int position) {
        // The item is captured as final so the click listener below works on the conference bound
        // at this position.
        final UpcomingConference items = conferenceList.get(position);
        itemsViewHolder.title.setText(items.getConferenceName());
        itemsViewHolder.speciality.setText(items.getSpeciality());
        itemsViewHolder.date.setText(items.getConferenceDate());
        itemsViewHolder.title.setText(items.getConferenceName());
        Log.e("onBindViewHolder: ",String.valueOf(items.getConference_image()) );
        // The placeholder is shown while the image loads.
        PicassoTrustAll
                .getInstance(context)
                .load(items.getConference_image())
                .placeholder(R.drawable.doctor_profile_final_square)
                .into(itemsViewHolder.list_avatar);

        // The image forwards its tap to the row layout, so every tap goes through the single
        // listener below.
        itemsViewHolder.list_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemsViewHolder.lv.performClick();
            }
        });
        // This listener is replaced on each bind, so a recycled row always opens the conference it
        // currently shows.
        itemsViewHolder.lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailsSpecialityActivity.class);
                // Here "intent_number" holds the conference name read from the title view, whereas
                // SpecialityAdapter puts its category name under the same key.
                intent.putExtra("intent_number", itemsViewHolder.title.getText().toString());
                // Copy the upcoming conference into a Details object for the details screen
                Details details=new Details();
                details.setConfeDetails(items.getConfeDetails());
                details.setConferenceName(items.getConferenceName());
                details.setOrganizingChairperson(items.getOrganizingChairperson());
                details.setVenue(items.getVenue());
                details.setEmail(items.getEmail());
                details.setWebsite(items.getWebsite());
                details.setContact(items.getContact());
                details.setContactPerson(items.getContactPerson());
                details.setConferenceDate(items.getConferenceDate());
                details.setConferenceMessage(items.getConferenceMessage());
                details.setParticipants(items.getParticipants());
                details.setId(items.getId());
                details.setConference_image(items.getConference_image());

                // Sent under the same "intent_obj" key that SpecialityAdapter uses for its
                // Details, so DetailsSpecialityActivity needs only one way of reading it.
                intent.putExtra("intent_obj", details);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return conferenceList.size();
    }

    /**
     * Each view is looked up once when the row is inflated, and the holder then keeps the
     * references for every later bind.
     */
    public class UpcomingViewHolder extends RecyclerView.ViewHolder {
        public ImageView list_avatar;
        public TextView title,date,speciality;
        public LinearLayout lv;
        public UpcomingViewHolder(View view) {
            super(view);
            list_avatar=view.findViewById(R.id.list_avatar);
            title=view.findViewById(R.id.title);
            date=view.findViewById(R.id.date);
            speciality=view.findViewById(R.id.speciality);
            lv=view.findViewById(R.id.lv);
        }
    }
}
