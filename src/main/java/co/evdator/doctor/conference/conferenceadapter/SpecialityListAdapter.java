/*
 * Shows one row per Speciality, with its name and an image loaded by Glide. Tapping the image or
 * the name opens SpecialityActivity with the displayed speciality name as the
 * "conference_category" extra.
 */
package co.evdator.doctor.conference.conferenceadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.conference.SpecialityActivity;
import co.evdator.doctor.conference.response.Speciality;

import com.bumptech.glide.Glide;

import java.util.List;

public class SpecialityListAdapter extends RecyclerView.Adapter<SpecialityListAdapter.SpecialutyViewHolder> {



    private final List<Speciality> specialityList;
    private final Context context;
    public SpecialityListAdapter(Context context, List<Speciality> specialityList) {
        this.specialityList = specialityList;
        this.context = context;
    }

    @Override
    public SpecialutyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching, leaving RecyclerView to add it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.confrence_item, parent, false);

        return new SpecialutyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SpecialutyViewHolder itemsViewHolder, final int position) {
        final Speciality speciality = specialityList.get(position);
        itemsViewHolder.list_title.setText(speciality.getSpeciality());
        // Glide is bound to the adapter's context, so the load's lifetime follows that context
        // rather than the row.
        Glide.with(context)
                .load(speciality.getImage())
                .into( itemsViewHolder.list_avatar);
        // The image has no action of its own; it forwards the tap to the title so both views go
        // through one click path.
        itemsViewHolder.list_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemsViewHolder.list_title.performClick();
            }
        });
        itemsViewHolder.list_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category comes from the title's current text, which is the speciality name
                // set a few lines earlier for this position.
                Intent intent = new Intent(context, SpecialityActivity.class)
                        .putExtra("conference_category", itemsViewHolder.list_title.getText().toString());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return specialityList.size();
    }

    public class SpecialutyViewHolder extends RecyclerView.ViewHolder {
        public ImageView list_avatar;
        public TextView list_title;
        public SpecialutyViewHolder(View view) {
            super(view);
            list_avatar=view.findViewById(R.id.list_avatar);
            list_title=view.findViewById(R.id.list_title);
        }
    }
}
