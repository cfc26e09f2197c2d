/*
 * Shows news items in a RecyclerView list. Each row gets an image loaded from the item's media
 * path, a title, a message and a see-more button. The button opens LoadWebPageActivity with the
 * item's thumb media path, and it is shown only when that path matches Android's web URL pattern.
 * onCreateViewHolder inflates one row layout and wraps it in AllNewsViewHolder, which caches the
 * row's views; onBindViewHolder then fills them from the list entry at that position. The adapter
 * holds the caller's list by reference, so the caller has to notify the adapter after changing
 * that list.
 */
package co.evdator.doctor.aggregator.MedicalNews;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.LoadWebPageActivity;
import co.evdator.doctor.newsfeedadpater.AllNewsfeedResponse;

import com.bumptech.glide.Glide;

import java.util.List;

public class MedicalNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<AllNewsfeedResponse.Datum> datumList;

    public MedicalNewsAdapter(Context context, List<AllNewsfeedResponse.Datum> datumList) {
        this.context = context;
        this.datumList = datumList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new
                AllNewsViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medical_news, parent, false)
                );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so the row keeps whatever had been
        // set before the failure.
        try {
            AllNewsfeedResponse.Datum datum = datumList.get(position);
            if (holder instanceof AllNewsViewHolder) {
                AllNewsViewHolder allNewsViewHolder = (AllNewsViewHolder) holder;
                // The image comes from the media path, while the see-more link below uses the
                // thumb media path instead.
                Glide.with(context).load(datum.getMediaPath()).into(allNewsViewHolder.img_group);

                allNewsViewHolder.txt_grpname.setText(datum.getNewsTitle());
                allNewsViewHolder.txt_last_msg.setText(datum.getPostMessage());

                // A new listener is set on every bind and replaces the one from the row's earlier
                // item, so a click uses the datum bound last.
                allNewsViewHolder.btn_see_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(context, LoadWebPageActivity.class);
                            intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, datum.getThumbMediaPath());
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                Log.i("news title : ", String.valueOf(datum.getNewsTitle()));
                Log.i("news url : ", String.valueOf(datum.getThumbMediaPath()));
                // The null check comes first and short-circuits, so the URL matcher is never given
                // null and isUrlMatched is false for a null path.
                boolean isUrlMatched = datum.getThumbMediaPath() != null
                        && Patterns.WEB_URL.matcher(datum.getThumbMediaPath()).matches();
                Log.i("news isUrlMatched : ", isUrlMatched + "");

                // The button is hidden when the path is null, empty or not a web URL. Visibility is
                // set in both branches because rows are recycled, and an earlier item's visibility
                // would otherwise remain.
                if (datum.getThumbMediaPath() == null
                        || datum.getThumbMediaPath().equalsIgnoreCase("")
                        || !isUrlMatched) {
                    allNewsViewHolder.btn_see_more.setVisibility(View.GONE);
                } else {
                    allNewsViewHolder.btn_see_more.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    /**
     * Holds the row's image, button and two text views, looked up once by id so that rebinding
     * does not search the layout again.
     */
    private static class AllNewsViewHolder extends RecyclerView.ViewHolder {

        private final ImageView img_group;

        private final Button btn_see_more;

        private final TextView txt_grpname;

        private final TextView txt_last_msg;

        public AllNewsViewHolder(@NonNull View itemView) {
            super(itemView);
            img_group = itemView.findViewById(R.id.news_image);
            txt_grpname = itemView.findViewById(R.id.newsTitle);
            txt_last_msg = itemView.findViewById(R.id.newDescription);

            btn_see_more = itemView.findViewById(R.id.btn_see_more);
        }
    }
}
