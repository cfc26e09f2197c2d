/*
 * Lists Specility items in a RecyclerView, each row showing a name and a Glide-loaded image.
 * Tapping a row opens QuizBySpecialityListActivity with that item's "SpecialityId" and
 * "SpecialityName" as extras. The adapter reads the list it is given and never copies or changes
 * it.
 */
package co.evdator.doctor.Quiz;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Package-private, so it can only be created from classes in this package.
 */
class UpcomingGamesAdapter extends RecyclerView.Adapter<UpcomingGamesAdapter.MyViewHolder> {

    private final List<Specility> horizontalList;
    private final Context mContext;

    public UpcomingGamesAdapter(Context mContext, List<Specility> horizontalList) {
        this.mContext = mContext;
        this.horizontalList = horizontalList;
    }

    @Override
    public UpcomingGamesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_show_game_upcoming, parent, false);
        return new UpcomingGamesAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Final so the click listener below captures this row's item rather than re-reading by
        // position later.
        final Specility speciality = horizontalList.get(position);
        holder.txtView.setText(speciality.getSpeciality());

        Glide.with(mContext)
                .load(speciality.getSpecialityUrl())
                .into(holder.ivGamePic);
        // A new listener is set on every bind, so a recycled row opens the item it currently
        // shows.
        holder.row_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, QuizBySpecialityListActivity.class);
                intent.putExtra("SpecialityId", speciality.getSpecialityId());
                intent.putExtra("SpecialityName", speciality.getSpeciality());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    /**
     * The fields are public and read directly by onBindViewHolder; they are looked up once per
     * inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtView;
        public ImageView ivGamePic;
        public LinearLayout row_item;

        public MyViewHolder(View view) {
            super(view);
            txtView = (TextView) view.findViewById(R.id.txtView);
            ivGamePic = (ImageView)view.findViewById(R.id.ivGamePic);
            row_item=(LinearLayout)view.findViewById(R.id.row_item);
        }
    }
}
