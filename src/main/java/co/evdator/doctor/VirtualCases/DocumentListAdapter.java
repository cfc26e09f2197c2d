/*
 * Shows a list of strings in a RecyclerView, one row_search_view row per entry, with the string
 * placed in its tvSearchText view. The adapter keeps the caller's list reference without copying
 * it, so edits to that list appear only after the adapter is notified of the change.
 */
package co.evdator.doctor.VirtualCases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;

import java.util.List;

public class DocumentListAdapter extends RecyclerView.Adapter<DocumentListAdapter.DirViewHolder> {
    Context context;
    List<String> items;
    public DocumentListAdapter(Context context, List<String> originalList){
        this.items = originalList;
        this.context = context;
    }
    @Override
    public DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_view,parent,false);
        return new DirViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocumentListAdapter.DirViewHolder holder, int position)
    {
        holder.tvSpinner.setText(items.get(position));
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows instead of throwing, so the adapter can be created
        // before any data exists.
        int arr = 0;
        if(items != null) {
            arr = items.size();
        }
        return  arr;
    }

    class DirViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvSpinner;
        ImageView row_img;

        public DirViewHolder(View view)
        {
            super(view);
            tvSpinner =(TextView)view.findViewById(R.id.tvSearchText);
        }
    }
}
