/*
 * Shows a list of posts in two row layouts, chosen by each post's feed type string.
 * getItemViewType turns the type "1" or "2" into view type 1 or 2, and -1 for anything else.
 * onCreateViewHolder inflates the matching layout for that view type. onBindViewHolder fills
 * type-1 rows with the title, message, image, formatted date and a link button, and it swaps the
 * message's URL spans for MyURLSpan. A type-2 row becomes a tap target that opens
 * NewsAllFeedActivity. Every method reads the same posts list by position.
 */
package co.evdator.doctor.newsfeedadpater;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.Utils.MyURLSpan;
import co.evdator.doctor.aggregator.LoadWebPageActivity;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SocialNewsFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The feed type strings are compared with each post's getPostNewsFeedType, ignoring case.
     */
    public static final String TYPE_ITEM_ONE = "1";
    public static final String TYPE_ITEM_TWO = "2";

    /**
     * The constructor stores the caller's list reference as it is, so the caller's later changes
     * to it show up at the next bind or count.
     */
    private final List<Post> posts;
    private final Context mContext;

    public SocialNewsFeedAdapter(Context mContext, List<Post> posts) {
        this.mContext = mContext;
        this.posts = posts;
    }

    /**
     * Holder for type-2 rows; its only view is the clickable layout.
     */
    public static class ItemTwoViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rv;

        public ItemTwoViewHolder(View itemView) {
            super(itemView);
            rv = itemView.findViewById(R.id.rv);
        }
    }

    public static class ItemOneViewHolder extends RecyclerView.ViewHolder {
        private final TextView btn_thankyou;
        private final TextView date;
        private final TextView item_description;
        private final TextView gpName_tv;
        private final ImageView item_image;
        private final Button item_im;

        public ItemOneViewHolder(View itemView) {
            super(itemView);
            btn_thankyou = itemView.findViewById(R.id.btn_thankyou);
            date = itemView.findViewById(R.id.date);
            item_description = itemView.findViewById(R.id.item_description);
            gpName_tv = itemView.findViewById(R.id.gpName_tv);
            item_image = itemView.findViewById(R.id.item_image);
            item_im = itemView.findViewById(R.id.item_im);
        }
    }



    /**
     * Returns 1 or 2 for the known type strings and -1 otherwise. onCreateViewHolder has no layout
     * for -1 and throws. A null feed type throws at the equalsIgnoreCase call.
     */
    @Override
    public int getItemViewType(int position) {
        Post post = posts.get(position);
        if (post.getPostNewsFeedType().equalsIgnoreCase(TYPE_ITEM_ONE)) {
            return 1;
        } else if (post.getPostNewsFeedType().equalsIgnoreCase(TYPE_ITEM_TWO)) {
            return 2;
        }
        return -1;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These view type numbers must stay the same as the ones returned by getItemViewType.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_new_feed_item, parent, false);
            return new ItemOneViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_feed_item_2, parent, false);
            return new ItemTwoViewHolder(v);
        } else {
            throw new RuntimeException("no view found");
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Post post = posts.get(position);
        // The holder's own view type picks the branch, and each instanceof check makes sure the
        // cast below cannot fail.
        switch (holder.getItemViewType()) {
            case 1:
                if (holder instanceof ItemOneViewHolder) {
                    ItemOneViewHolder itemOneViewHolder = (ItemOneViewHolder) holder;

                    itemOneViewHolder.item_description.setText(post.getPostMessage());
                    itemOneViewHolder.gpName_tv.setText(post.getNews_title());
                    itemOneViewHolder.item_description.setText(post.getPostMessage());

                    // Glide loads the media path into the image view asynchronously and shows the
                    // placeholder drawable until the load finishes.
                    Glide.with(mContext)
                            .load(post.getMedia_path())
                            .placeholder(R.drawable.ic_evdator_background_thumbnail)
                            .into(itemOneViewHolder.item_image);


                    // This reformats a "yyyy-MM-dd HH:mm:ss" timestamp as day, three-letter
                    // English month and year. The input format uses the device's default locale.
                    SimpleDateFormat spf=new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                    SimpleDateFormat spf2=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date newDate= null;
                    // If the value does not parse, the date text is cleared and the error is
                    // printed.
                    try {
                        newDate = spf2.parse(post.getPostedDatetime());
                        String date = spf.format(newDate);
                        Log.e("onBindViewHolder: ", date );
                        itemOneViewHolder.date.setText(date);

                    } catch (ParseException e) {
                        itemOneViewHolder.date.setText("");
                        e.printStackTrace();
                    }

                    try {
                        // The listener is set again on every bind, so a recycled row always opens
                        // the current post's thumb media path in LoadWebPageActivity.
                        itemOneViewHolder.item_im.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(mContext, LoadWebPageActivity.class);
                                    intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, post.getThumb_media_path());
                                    mContext.startActivity(intent);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });

                        // The link button is shown only when the thumb path is non-null, non-empty
                        // and fully matches Patterns.WEB_URL. Otherwise it is GONE, so it takes no
                        // space in the layout.
                        boolean isUrlMatched = post.getThumb_media_path() != null
                                && Patterns.WEB_URL.matcher(post.getThumb_media_path()).matches();
                        Log.i("news isUrlMatched : ", isUrlMatched + "");

                        if (post.getThumb_media_path() == null || post.getThumb_media_path().equalsIgnoreCase("") || !isUrlMatched) {
                            itemOneViewHolder.item_im.setVisibility(View.GONE);
                        } else {
                            itemOneViewHolder.item_im.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The description's URL spans are replaced by MyURLSpan over the same ranges.
                    // This runs only when the TextView holds Spannable text. The old span
                    // positions are read from sp, because style is a separate copy whose spans are
                    // all cleared, including spans that are not URLs.
                    CharSequence currentText = itemOneViewHolder.item_description.getText();
                    if (currentText instanceof Spannable) {
                        int end = currentText.length();
                        Spannable sp = (Spannable) itemOneViewHolder.item_description.getText();
                        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                        SpannableStringBuilder style = new SpannableStringBuilder(currentText);
                        style.clearSpans();//should clear old spans
                        for (URLSpan url : urls) {
                            MyURLSpan myURLSpan = new MyURLSpan(url.getURL(), mContext);
                            style.setSpan(myURLSpan,
                                    sp.getSpanStart(url),
                                    sp.getSpanEnd(url),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        itemOneViewHolder.item_description.setText(style);
                    }
                }
                break;

            case 2:
                if (holder instanceof ItemTwoViewHolder) {
                    ItemTwoViewHolder itemTwoViewHolder = (ItemTwoViewHolder) holder;
                    // The whole type-2 layout opens NewsAllFeedActivity and passes no post data
                    // with it.
                    itemTwoViewHolder.rv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, NewsAllFeedActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }
}
