/*
 * Lists taggable doctors by username in a RecyclerView and lets the user narrow the list with a
 * case-insensitive substring filter. loadItems sets both the full list and the shown list. The
 * filter reads the full list and publishes its matches into the shown list. Binding and clicks
 * both read the shown list, so a row's position always refers to a visible match. A tap reports
 * that doctor's username and id through the NameClick callback.
 */
package co.evdator.doctor.tagDoctor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.ViewHolder> implements Filterable {
    /**
     * The list the filter searches; a filter result never replaces it.
     */
    private List<TaggableDoctorsResponse.DoctorDetails> items = new ArrayList<>();
    /**
     * The list actually shown; getItemCount, bind and onClick all index into it.
     */
    private List<TaggableDoctorsResponse.DoctorDetails> itemsFiltered = new ArrayList<>();
    private final NameClick nameClick ;

    public TagListAdapter(NameClick nameClick) {
        this.nameClick = nameClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.row_tag_names, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null shown list counts as zero rows, which also covers loadItems(null).
        return itemsFiltered == null ? 0 : itemsFiltered.size();
    }


    public void loadItems(List<TaggableDoctorsResponse.DoctorDetails> postItems) {
        // Both fields get the same list reference, so until a filter publishes, the full list and
        // the shown list are one object.
        this.items = postItems;
        this.itemsFiltered = postItems;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        ConstraintLayout constraintLayoutTag;
        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            constraintLayoutTag = itemView.findViewById(R.id.constraintLayoutTag);
            itemView.setOnClickListener(this);
        }

        void bind(int position) {
                textView.setText(itemsFiltered.get(position).getUsername());
                // Every row sets its background in both branches, so a recycled holder that was
                // once row 0 does not keep the rounded top.
                if (position == 0){
                    constraintLayoutTag.setBackgroundResource(R.drawable.round_top_tag);
                }else {
                    constraintLayoutTag.setBackgroundColor(ContextCompat.getColor(constraintLayoutTag.getContext(),R.color.whiteColor));
                }
        }

        @Override
        public void onClick(View view) {
            int pos = getAdapterPosition();
            // NO_POSITION comes back while the row is being removed or laid out again; returning
            // here avoids reading index -1.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            System.out.println("caseDetails "+ itemsFiltered.get(pos));
            nameClick.nameClicked(itemsFiltered.get(pos).getUsername(),itemsFiltered.get(pos).getId());
        }
    }
    public interface NameClick {
        void nameClicked(String userName, String id);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query returns the full list unchanged instead of scanning it.
                String charString = charSequence.toString();
                List<TaggableDoctorsResponse.DoctorDetails> result;
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<TaggableDoctorsResponse.DoctorDetails> filteredList = new ArrayList<>();
                    for (TaggableDoctorsResponse.DoctorDetails row : items) {

                        // Both sides are lowercased, so the query "ann" matches the username
                        // "Joanna".
                        if (row.getUsername().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Per Android's Filter, this runs on the main thread after performFiltering has
                // run on a worker thread, so the shown list is swapped only where the RecyclerView
                // reads it.
                itemsFiltered = (ArrayList<TaggableDoctorsResponse.DoctorDetails>) filterResults.values;
                // refresh the list with filtered data
                notifyDataSetChanged();

            }
        };
    }
}
