/*
 * Shows group names as text rows and opens ChatActivity for the tapped group, passing the name and
 * the user's full name from Constants. setItems swaps the list without notifying, so the caller
 * must refresh the RecyclerView itself. A null list counts as zero rows.
 */
package co.evdator.doctor.VirtualCases;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;

import java.util.List;

public class GroupNamesAdapter extends RecyclerView.Adapter<GroupNamesAdapter.DirViewHolder> {

    List<String> items;
    Context context;
    String desc;

    public GroupNamesAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public GroupNamesAdapter.DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root layout attributes are not applied
        // against the RecyclerView.
        return new DirViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_group, null));

    }

    @Override
    public void onBindViewHolder(GroupNamesAdapter.DirViewHolder holder, int position) {
        holder.txt_grpname.setText(items.get(position));
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {

        if (items != null) {
            return items.size();
        }
        return 0;
    }

    class DirViewHolder extends RecyclerView.ViewHolder {

        LinearLayout row;
        TextView txt_grpname;

        public DirViewHolder(View itemView) {
            super(itemView);
            txt_grpname = itemView.findViewById(R.id.txt_grpname);
            row = itemView.findViewById(R.id.row);

            // The position is read when tapped, so a recycled holder opens the group currently
            // shown in it.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("group_name", items.get(getLayoutPosition()));
                    // The user name is Constants.fName and Constants.lName joined by one space.
                    intent.putExtra("user_name", Constants.fName + " " + Constants.lName);
                    context.startActivity(intent);
                }
            });
        }
    }
}
