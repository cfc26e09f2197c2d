/*
 * Shows past case categories as rows with a name and an image loaded by Glide. A confirmed single
 * tap opens SearchListPastCasesActivity for that category. Each bind creates a GestureDetector and
 * sends the item view's touches to it, so opening waits until a double tap has been ruled out. The
 * category id goes as a string extra together with the category name.
 */
package co.evdator.doctor.VirtualCases;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.PastCases.PastCaseLSCategory;
import co.evdator.doctor.PastCases.SearchListPastCasesActivity;
import co.evdator.doctor.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class PastCaseLSCategoryAdapter extends RecyclerView.Adapter<PastCaseLSCategoryAdapter.DirViewHolder> {

    /**
     * Kept as passed in by the caller, and read again for the row count and when a tap is
     * confirmed.
     */
    private final List<PastCaseLSCategory> items;
    private final Context context;

    public PastCaseLSCategoryAdapter(Context context, List<PastCaseLSCategory> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_past_case_ls_category, parent, false);
        return new DirViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DirViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.tvCategoryName.setText(items.get(position).getCategory_name());

        // The image is loaded from the category URL, with the doctor drawable shown while it
        // loads.
        Glide
                .with(context)
                .load(items.get(position).getCategory_url())
                .placeholder(R.drawable.ic_doctor_prof)
                .dontAnimate()
                .into(holder.ivCategoryImage);

        // Built on every bind and holds this row's position for use when a tap is confirmed.
        GestureDetector gd = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {


            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                Intent i = new Intent(context, SearchListPastCasesActivity.class);
                // The id is converted with String.valueOf, so the receiving activity gets
                // categoryId as a string; for example, id 7 becomes "7".
                i.putExtra("categoryId", String.valueOf(items.get(position).getCategory_id()));
                i.putExtra("categoryName", items.get(position).getCategory_name());
                context.startActivity(i);

                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d("OnDoubleTapListener", "onSingleTapUp");
                return super.onSingleTapUp(e);
            }

            // Double taps are consumed and only logged, so they open nothing.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d("OnDoubleTapListener", "onDoubleTap");
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {

                return true;
            }

            // Returning true on down lets the item claim the gesture, so the detector sees the
            // taps that follow.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });

        // Touches are taken on the whole item view, not on an inner row, and the detector's result
        // is returned.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gd.onTouchEvent(motionEvent);
            }
        });
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    class DirViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCategoryImage;
        TextView tvCategoryName;

        public DirViewHolder(View v) {
            super(v);

            ivCategoryImage = v.findViewById(R.id.ivCategoryImage);
            tvCategoryName = v.findViewById(R.id.tvCategoryName);
        }
    }
}
