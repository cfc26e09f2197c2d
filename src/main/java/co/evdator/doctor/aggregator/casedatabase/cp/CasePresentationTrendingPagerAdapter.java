/*
 * Pages trending cases in a ViewPager, with one page per entry of btcs. Each page inflates a card
 * and shows the case name, its view count and an image that Glide loads from the case URL. Tapping
 * a card adds one to that case's view count in memory, refreshes the label and the pager, then
 * opens AggregatorPastMainActivity with the case fields and the whole case object as extras.
 */
package co.evdator.doctor.aggregator.casedatabase.cp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.cases.Cases;
import co.evdator.doctor.aggregator.pastcases.AggregatorPastMainActivity;
import co.evdator.doctor.btc.TrendingArticle;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CasePresentationTrendingPagerAdapter extends PagerAdapter {

    private final Context context;
    private float mBaseElevation;
    private List<TrendingArticle> mData;
    private final List<Cases> btcs;
    private final List<Cases> mTrendingCases;
    public static List<Cases> casesItems = new ArrayList<>();


    /**
     * Only btcs is read by the pager methods, so both the page count and every page's content come
     * from it.
     */
    public CasePresentationTrendingPagerAdapter(Context context,    List<Cases> mTrendingCases,   List<Cases> btcs) {
        this.mTrendingCases = mTrendingCases;
        this.context = context;
        this.btcs = btcs;
    }

    @Override
    public int getCount() {
        return btcs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated page view itself as the page key, so an identity
        // comparison matches the key to its view.
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // attachToRoot is false because the page is added to the container explicitly on the next
        // line, as PagerAdapter expects the adapter to attach its own page views.
        View view = inflater.inflate(R.layout.trending_adapter, container, false);

        container.addView(view);

        ImageView img = view.findViewById(R.id.currentPageIv);
        RelativeLayout relLim = view.findViewById(R.id.bg_rv);

        TextView txt_group_name = view.findViewById(R.id.gpName_tv);
        TextView txt_views = view.findViewById(R.id.view_tv);

        txt_group_name.setText(btcs.get(position).getName());
        txt_views.setText(btcs.get(position).getTotalViews() + " Views");

        Glide.with(context)
                .load(btcs.get(position).getCaseUrl())
                .placeholder(R.drawable.past_cases_palceholder)
                .into(img);

        CardView cardView = view.findViewById(R.id.cardView);

        // The base elevation is taken from the first card inflated while the field is still zero,
        // and later pages keep that value.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setOnClickListener(view1 -> {
            // getTotalViews must hold a decimal int string, or Integer.parseInt throws
            // NumberFormatException. For "41" the sum is the long 42, which is stored back as the
            // string "42".
            long views = Integer.parseInt(btcs.get(position).getTotalViews()) + 1L;
            btcs.get(position).setTotalViews("" + views);
            btcs.set(position, btcs.get(position));
            txt_views.setText(btcs.get(position).getTotalViews() + " Views");
            // The label was already set directly above; notifyDataSetChanged makes the pager
            // recheck its pages against the changed data.
            notifyDataSetChanged();
            Intent intent = new Intent(context, AggregatorPastMainActivity.class);
            intent.putExtra("group_id", btcs.get(position).getGroupId());
            intent.putExtra("group_detail", btcs.get(position).getGroupname());
            intent.putExtra("group_name", btcs.get(position).getName());
            intent.putExtra("admin_name", btcs.get(position).getAdmin());
            intent.putExtra("admin_speciality", btcs.get(position).getSpeciality());
            intent.putExtra("admin_city", btcs.get(position).getCity());
            intent.putExtra("like_status", btcs.get(position).getLikeStatus());
            intent.putExtra("total_likes", btcs.get(position).getTotalLikes());
            intent.putExtra("total_views", btcs.get(position).getTotalViews());
            intent.putExtra("dataObj", btcs.get(position));
            intent.putExtra("source_intent", "home_screen_searc_screen");
            context.startActivity(intent);

        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added to the container and returned as the
        // page key.
        container.removeView((View) object);
    }

}
