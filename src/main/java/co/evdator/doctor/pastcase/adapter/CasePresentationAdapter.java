/*
 * Shows each recommended case presentation as a pager card built from cp_adapter, with its name,
 * its Glide-loaded image and a text link that opens NewCpViewAllActivity. Tapping a card copies
 * the entry's group, name, admin, speciality, city, counters and case type into a new PastCase. It
 * then launches PastMainActivity with the same values as separate extras plus the PastCase itself.
 * The recommendedCps list from the constructor supplies the page count and every page's data, and
 * is read again on each tap. Page views serve as their own keys for destroyItem and
 * isViewFromObject.
 */
package co.evdator.doctor.pastcase.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.PastCases.PastMainActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.pastcase.CardItem;
import co.evdator.doctor.pastcase.PastCasesNew;
import co.evdator.doctor.pastcase.viewAll.NewCpViewAllActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CasePresentationAdapter extends PagerAdapter {

    private final List<PastCasesNew.RecommendedCp> recommendedCps;
    private final Context context;
    private List<CardItem> mData = new ArrayList<>();
    /**
     * Captured from the first card instantiated; stays 0 before that.
     */
    private float mBaseElevation;

    public CasePresentationAdapter(Context context, List<PastCasesNew.RecommendedCp> recommendedCps) {
        this.recommendedCps = recommendedCps;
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
        return recommendedCps.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.cp_adapter, container, false);

        container.addView(view);
        bind(recommendedCps.get(position), view);

        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }


        /**
         * opening Case Presentation using position in main list
         */
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The PastCase is rebuilt from the list on every tap, reading the entry at this
                // page's position at that moment.
                PastCase pc = new PastCase();
                pc.setGroupId(recommendedCps.get(position).getGroupId());
                pc.setGroupname(recommendedCps.get(position).getGroupname());

                pc.setName(recommendedCps.get(position).getName());
                pc.setAdmin(recommendedCps.get(position).getAdmin());
                pc.setSpeciality(recommendedCps.get(position).getSpeciality());
                pc.setCity(recommendedCps.get(position).getCity());


                // Like status is set to the fixed value "0" rather than read from the entry, while
                // the likes, views and comments counts are copied from it.
                pc.setLikeStatus("0");
                pc.setTotalLikes(recommendedCps.get(position).getTotalLikes());
                pc.setTotalViews(recommendedCps.get(position).getTotalViews());
                pc.setTotalComments(recommendedCps.get(position).getTotalComments());

                pc.setCase_type(recommendedCps.get(position).getCaseType());

                Intent intent = new Intent(context, PastMainActivity.class);
                // The extras repeat the PastCase fields under separate keys; the comment count and
                // case type travel only inside the PastCase.
                intent.putExtra("group_id", recommendedCps.get(position).getGroupId());
                intent.putExtra("group_detail", recommendedCps.get(position).getGroupname());
                intent.putExtra("group_name", recommendedCps.get(position).getName());
                intent.putExtra("admin_name", recommendedCps.get(position).getAdmin());
                intent.putExtra("admin_speciality", recommendedCps.get(position).getSpeciality());
                intent.putExtra("admin_city", recommendedCps.get(position).getCity());


                intent.putExtra("like_status", "0");
                intent.putExtra("total_likes", recommendedCps.get(position).getTotalLikes());
                intent.putExtra("total_views", recommendedCps.get(position).getTotalViews());

                // Passing PastCase through putExtra requires it to be Serializable or Parcelable.
                intent.putExtra("dataObj", pc);


                context.startActivity(intent);


            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison matches each page
        // to its key.
        return view == object;
    }

    private void bind(PastCasesNew.RecommendedCp item, View view) {

        ImageView currentPageIv = view.findViewById(R.id.currentPageIv);
        TextView gpName_tv = view.findViewById(R.id.gpName_tv);
        TextView view_tv = view.findViewById(R.id.view_tv);
        gpName_tv.setText(item.getName());

        // The view-all link opens NewCpViewAllActivity with no extras, so it does not depend on
        // which card holds it.
        view_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NewCpViewAllActivity.class);
                context.startActivity(intent);


            }
        });

        // The placeholder drawable shows until the case image URL finishes loading.
        Glide.with(context).load(item.getCaseUrl()).placeholder(R.drawable.past_cases_palceholder).into(currentPageIv);
    }
}
