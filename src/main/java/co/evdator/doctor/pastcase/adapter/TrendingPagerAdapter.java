/*
 * Supplies ViewPager pages for a list of trending cases, one page per entry. instantiateItem
 * inflates a card, adds it to the container and fills it through bind. It also wires a click that
 * copies the case into a new PastCase and opens PastMainActivity with matching extras. destroyItem
 * removes the same view, and the view itself serves as the page key. The first card with a
 * non-zero elevation sets mBaseElevation, which getBaseElevation reports.
 */
package co.evdator.doctor.pastcase.adapter;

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

import co.evdator.doctor.PastCases.PastMainActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.pastcase.CardItem;
import co.evdator.doctor.pastcase.PastCasesNew;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TrendingPagerAdapter extends PagerAdapter {

    private List<CardItem> mData = new ArrayList<>();
    /**
     * Stays 0 until a page is instantiated whose card has a non-zero elevation; after that it
     * keeps the first such value.
     */
    private float mBaseElevation;
    private final Context context;
    /**
     * Stored by reference. getCount and every page read from it, and click handlers index it with
     * their page position, so entries must still be present at those positions when a card is
     * tapped.
     */
    private final List<PastCasesNew.TrendingCase> mTrendingCases;
    public TrendingPagerAdapter(Context context, List<PastCasesNew.TrendingCase> trendingCases) {
        this.mTrendingCases= trendingCases;
        this.context = context;
    }

    public void addCardItem(CardItem item) {
        mData.add(item);
    }

    public float getBaseElevation() {
        return mBaseElevation;
    }
    @Override
    public int getCount() {
        return mTrendingCases.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.trending_adapter, container, false);
        // The page is added to the container before binding; since inflate was called with
        // attachToRoot false, this is the only place it is attached.
        container.addView(view);
        bind(mTrendingCases.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PastCase copy always carries like status "0", whatever the trending entry
                // holds, and the same value goes into the like_status extra.
                PastCase pastCase = new PastCase();
                pastCase.setGroupId(mTrendingCases.get(position).getGroupId());
                pastCase.setGroupname(mTrendingCases.get(position).getGroupname());
                pastCase.setName(mTrendingCases.get(position).getName());
                pastCase.setAdmin(mTrendingCases.get(position).getAdmin());
                pastCase.setSpeciality(mTrendingCases.get(position).getSpeciality());
                pastCase.setCity(mTrendingCases.get(position).getCity());
                pastCase.setLikeStatus("0");
                pastCase.setTotalLikes(mTrendingCases.get(position).getTotalLikes());
                pastCase.setTotalViews(mTrendingCases.get(position).getTotalViews());
                pastCase.setTotalComments(mTrendingCases.get(position).getTotalComments());
                pastCase.setCase_type(mTrendingCases.get(position).getCaseType());
                // The extras repeat fields already set on pastCase, which travels with them as
                // dataObj.
                Intent intent = new Intent(context, PastMainActivity.class);
                intent.putExtra("group_id", mTrendingCases.get(position).getGroupId());
                intent.putExtra("group_detail", mTrendingCases.get(position).getGroupname());
                intent.putExtra("group_name", mTrendingCases.get(position).getName());
                intent.putExtra("admin_name", mTrendingCases.get(position).getAdmin());

                intent.putExtra("admin_speciality", mTrendingCases.get(position).getSpeciality());
                intent.putExtra("admin_city", mTrendingCases.get(position).getCity());
                intent.putExtra("like_status", "0");
                intent.putExtra("total_likes", mTrendingCases.get(position).getTotalLikes());
                intent.putExtra("total_views", mTrendingCases.get(position).getTotalViews());
                intent.putExtra("dataObj", pastCase);
                context.startActivity(intent);


            }
        });

        // Checked on every instantiation, but the value only changes while mBaseElevation is still
        // 0, so a card with zero elevation leaves it unset.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        return view;


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    private void bind(PastCasesNew.TrendingCase trendingCase, View view) {
        // Binds the name, the view count and the case image; Glide shows the placeholder until
        // getCaseUrl finishes loading.
        ImageView ivCurrent = view.findViewById(R.id.currentPageIv);
        RelativeLayout bg = view.findViewById(R.id.bg_rv);
        TextView tvName = view.findViewById(R.id.gpName_tv);
        TextView tvViewCount = view.findViewById(R.id.view_tv);
        tvName.setText(trendingCase.getName());
        tvViewCount.setText(trendingCase.getTotalViews()+" Views");
        Glide.with(context)
                .load(trendingCase.getCaseUrl())
                .placeholder(R.drawable.past_cases_palceholder)
                .into(ivCurrent);
    }
}
