/*
 * Builds the pages of a ViewPager of trending cases. There is one page for each entry in btcs,
 * showing its name, its view count and an image loaded by Glide. Tapping a page's card adds one to
 * that entry's view count, which is held as a string, and redraws the label. It then opens
 * AggLsTrendingPastMainActivity with the entry's fields and the entry itself as extras. Each
 * page's view is also the key object, so instantiateItem attaches it, isViewFromObject compares by
 * identity and destroyItem removes it.
 */
package co.evdator.doctor.aggregator.casedatabase.ls.trending;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.cases.Cases;
import co.evdator.doctor.btc.TrendingArticle;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LearningSeriesTrendingPagerAdapter extends PagerAdapter {

    private final Context context;
    public static List<Cases> casesItems = new ArrayList<>();
    private final List<Cases> btcs;
    private final List<Cases> mTrendingCases;
    private List<TrendingArticle> mData;
    /**
     * Zero means no value has been captured yet; the first card inflated stores its elevation here
     * and later cards leave it as it is.
     */
    private float mBaseElevation;

    /**
     * The second argument is kept as mTrendingCases, while the third, btcs, is the list that sets
     * the page count and fills every page.
     */
    public LearningSeriesTrendingPagerAdapter(Context context, List<Cases> mData,List<Cases> btcs) {
        this.mTrendingCases = mData;
        this.context = context;
        this.btcs = btcs;
    }

    @Override
    public int getCount() {
        // The page count follows btcs, so a change to that list must be followed by
        // notifyDataSetChanged before the pager sees it.
        return btcs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.trending_adapter, container, false);

        // The page is attached here because the ViewPager expects instantiateItem to add its own
        // view; destroyItem undoes this with removeView.
        container.addView(view);

        ImageView imageView;
        RelativeLayout rView;
        TextView gpName, viewcount;

        imageView = view.findViewById(R.id.currentPageIv);
        rView = view.findViewById(R.id.bg_rv);
        gpName = view.findViewById(R.id.gpName_tv);
        viewcount = view.findViewById(R.id.view_tv);

        gpName.setText(btcs.get(position).getName());

        // The count is a string, used as is for the label and parsed as a number only when the
        // card is tapped.
        viewcount.setText(btcs.get(position).getTotalViews() + " Views");
        Log.e("instantiateItem: ", btcs.get(position).getCaseUrl());
        Glide.with(context)
                .load(btcs.get(position).getCaseUrl())
                .placeholder(R.drawable.past_cases_palceholder)
                .dontAnimate()
                .into(imageView);

        final CardView cardView = view.findViewById(R.id.cardView);

        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored count is parsed and raised by one, so "41" becomes 42 and is written
                // back as "42". A count that is not a whole number throws NumberFormatException
                // here, and the activity is not opened.
                long view_val = Integer.parseInt(btcs.get(position).getTotalViews()) + 1;
                btcs.get(position).setTotalViews("" + view_val);
                btcs.set(position, btcs.get(position));
                viewcount.setText(btcs.get(position).getTotalViews() + " Views");
                notifyDataSetChanged();
                // The count is updated before the extras are read, so total_views carries the new
                // value, for example "42" and not "41".
                Intent intent = new Intent(context, AggLsTrendingPastMainActivity.class);
                intent.putExtra("group_id", btcs.get(position).getGroupId());
                intent.putExtra("group_detail", btcs.get(position).getGroupname());
                intent.putExtra("group_name", btcs.get(position).getName());
                intent.putExtra("admin_name", btcs.get(position).getAdmin());
                intent.putExtra("admin_speciality", btcs.get(position).getSpeciality());
                intent.putExtra("admin_city", btcs.get(position).getCity());
                intent.putExtra("like_status", btcs.get(position).getLikeStatus());
                intent.putExtra("total_likes", btcs.get(position).getTotalLikes());
                intent.putExtra("total_views", btcs.get(position).getTotalViews());
                // Besides the separate fields, the whole Cases entry goes through putExtra, which
                // takes only Serializable or Parcelable values.
                intent.putExtra("dataObj", btcs.get(position));
                intent.putExtra("source_intent", "home_screen_searc_screen");
                context.startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
