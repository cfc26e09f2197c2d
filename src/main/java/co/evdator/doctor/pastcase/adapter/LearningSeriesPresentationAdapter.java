/*
 * Shows each recommended learning series as a pager card inflated from pc_learning_series_adapter,
 * filled with the entry's name, its Glide-loaded image and a text link to NewLsViewAllActivity. A
 * tap on the card turns the entry into a PastCase carrying its group, admin, speciality, city,
 * counters and case type. It then starts PastMainActivity with those values both as individual
 * extras and as the PastCase object. The recommendedLS list from the constructor decides how many
 * pages exist and what each shows, and is consulted again when a card is tapped. Every page view
 * is returned as its own key, which destroyItem and isViewFromObject depend on.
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
import co.evdator.doctor.pastcase.viewAll.NewLsViewAllActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LearningSeriesPresentationAdapter extends PagerAdapter {

    private final List<PastCasesNew.RecommendedL> recommendedLS;
    private final Context context;
    private List<CardItem> mData = new ArrayList<>();
    /**
     * Set from the first card's elevation on first instantiation and not updated afterwards; 0
     * until then.
     */
    private float mBaseElevation;

    public LearningSeriesPresentationAdapter(Context context, List<PastCasesNew.RecommendedL> recommendedLS) {
        this.recommendedLS = recommendedLS;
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
        return recommendedLS.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.pc_learning_series_adapter, container, false);

        container.addView(view);
        bind(recommendedLS.get(position), view);

        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // Zero doubles as the unset marker, so if the first card has elevation 0 the lookup
        // repeats on later pages.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        /**
         * opening the Learning Series using position in main list
         */
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Data comes from the entry at this position when the tap happens, so if the list
                // has changed at that index, the new entry's values are used.
                PastCase pc = new PastCase();
                pc.setGroupId(recommendedLS.get(position).getGroupId());
                pc.setGroupname(recommendedLS.get(position).getGroupname());

                pc.setName(recommendedLS.get(position).getName());
                pc.setAdmin(recommendedLS.get(position).getAdmin());
                pc.setSpeciality(recommendedLS.get(position).getSpeciality());
                pc.setCity(recommendedLS.get(position).getCity());


                // The like status is fixed at "0" instead of coming from the entry.
                pc.setLikeStatus("0");
                pc.setTotalLikes(recommendedLS.get(position).getTotalLikes());
                pc.setTotalViews(recommendedLS.get(position).getTotalViews());
                pc.setTotalComments(recommendedLS.get(position).getTotalComments());

                pc.setCase_type(recommendedLS.get(position).getCaseType());


                Intent intent = new Intent(context, PastMainActivity.class);

                // group_detail carries the group name and group_name carries the entry's name.
                // Total comments and case type are not given as extras, only inside the PastCase.
                intent.putExtra("group_id", recommendedLS.get(position).getGroupId());
                intent.putExtra("group_detail", recommendedLS.get(position).getGroupname());

                intent.putExtra("group_name", recommendedLS.get(position).getName());
                intent.putExtra("admin_name", recommendedLS.get(position).getAdmin());
                intent.putExtra("admin_speciality", recommendedLS.get(position).getSpeciality());
                intent.putExtra("admin_city", recommendedLS.get(position).getCity());


                intent.putExtra("like_status", "0");
                intent.putExtra("total_likes", recommendedLS.get(position).getTotalLikes());
                intent.putExtra("total_views", recommendedLS.get(position).getTotalViews());

                // putExtra accepts the PastCase only because it is Serializable or Parcelable.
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
        // Pages are keyed by their own view, so identity comparison is enough.
        return view == object;
    }

    private void bind(PastCasesNew.RecommendedL item, View view) {

        ImageView currentPageIv = view.findViewById(R.id.currentPageIv);
        TextView gpName_tv = view.findViewById(R.id.gpName_tv);
        TextView view_tv = view.findViewById(R.id.view_tv);


        // This link starts NewLsViewAllActivity without any extras, independent of the card's
        // entry.
        view_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NewLsViewAllActivity.class);
                context.startActivity(intent);

            }
        });


        gpName_tv.setText(item.getName());

        // Until the case URL loads, Glide shows the shared placeholder drawable.
        Glide.with(context).load(item.getCaseUrl()).placeholder(R.drawable.past_cases_palceholder).into(currentPageIv);
    }


}
