/*
 * Fills a vertical list of news posts from a list shared with its owner. Each row shows the post
 * image through Glide, the title, the message and a reformatted post date. Tapping the share area
 * sends a plain-text invitation through the system chooser. Tapping the message opens
 * LoadWebPageActivity with that message as its search text. Rows read the list by position, so the
 * owner adds items to the same list and then notifies the adapter.
 */
package co.evdator.doctor.newsfeedadpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.LoadWebPageActivity;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AllNewsFeedAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    private final List<AllNewsfeedResponse.Datum> datumList;

    /**
     * Caches the row's child views once, so each bind only sets values.
     */
    private static class AllNewsViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img_group;
        private final TextView txt_grpname;
        private final TextView txt_last_msg;
        private final TextView txt_date;
        private final LinearLayout shareLv;

        public AllNewsViewHolder(View itemView) {
            super(itemView);
            img_group =  itemView.findViewById(R.id.img_group);
            txt_grpname = itemView.findViewById(R.id.txt_grpname);
            txt_last_msg=  itemView.findViewById(R.id.txt_last_msg);
            txt_date=  itemView.findViewById(R.id.txt_date);
            shareLv=  itemView.findViewById(R.id.shareLv);
        }
    }

    public AllNewsFeedAdater(Context context, List<AllNewsfeedResponse.Datum> datumList) {
        this.context = context;
        // Keeps the caller's list itself, so getItemCount() and each bind see items the caller
        // adds later.
        this.datumList = datumList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = R.layout.all_news_feed_adapter;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new AllNewsViewHolder(view);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AllNewsfeedResponse.Datum data = datumList.get(position);
        // Always true here, since onCreateViewHolder() builds only this holder type.
        if (holder instanceof AllNewsViewHolder) {
            AllNewsViewHolder allNewsHolder = (AllNewsViewHolder) holder;
            Glide.with(context).load(data.getMediaPath()).into(allNewsHolder.img_group);
            allNewsHolder.txt_grpname.setText(data.getNewsTitle());
            allNewsHolder.txt_last_msg.setText(data.getPostMessage());

            // Turns text in the form yyyy-MM-dd HH:mm:ss into day, English month abbreviation and
            // year, dropping the time of day.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                String timestamp = sdf.format(sdf1.parse(data.getPostedDatetime()));
                Log.e( "onBindViewHolder: ",timestamp);
                allNewsHolder.txt_date.setText(timestamp);
            } catch (ParseException e) {
                e.printStackTrace();
                // Clearing the date matters because holders are reused; without it, an unparseable
                // row would keep the date of the row it last showed.
                allNewsHolder.txt_date.setText("");
            }

            allNewsHolder.shareLv.setOnClickListener(view -> {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBodyText = "You have been invited to view " + datumList.get(position).getNewsTitle() + " news on Medora. You can check the news using the link http://app-link.example/medora";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Medora app : ");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                // createChooser lets the user pick the receiving app each time instead of using a
                // default.
                context.startActivity(Intent.createChooser(sharingIntent, "Share using:"));
            });

            allNewsHolder.txt_last_msg.setOnClickListener(view -> {
                Intent intent = new Intent(context, LoadWebPageActivity.class);
                // Leading and trailing spaces are cut so the search text is just the message.
                String toFind = data.getPostMessage().trim();
                intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, toFind);
                context.startActivity(intent);
            });

        }
    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

}
