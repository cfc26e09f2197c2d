/*
 * Feeds a ViewPager with one card per BestOfClinic entry. Each page is inflated from
 * pc_best_of_clicns, added to the container and filled with the entry's name and image. It also
 * gets a click handler that opens NewPcListActivity for that entry. The list passed to the
 * constructor is held by reference and alone decides the page count and page content; taps read it
 * again at click time. Each page view is also its own key object, which destroyItem and
 * isViewFromObject rely on.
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

import co.evdator.doctor.R;
import co.evdator.doctor.pastcase.CardItem;
import co.evdator.doctor.pastcase.NewPcListActivity;
import co.evdator.doctor.pastcase.PastCasesNew;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BestOfClinicAdapter extends PagerAdapter {

    private final List<PastCasesNew.BestOfClinic> bestOfClinics;
    private final Context context;
    private List<CardItem> mData = new ArrayList<>();
    /**
     * Taken from the first card built and kept after that; it reads 0 until a page has been
     * instantiated.
     */
    private float mBaseElevation;

    public BestOfClinicAdapter(Context context, List<PastCasesNew.BestOfClinic> bestOfClinics) {

        this.bestOfClinics = bestOfClinics;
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
        return bestOfClinics.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.pc_best_of_clicns, container, false);

        container.addView(view);
        bind(bestOfClinics.get(position), view);

        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // Zero doubles as the unset marker, so if the first card has elevation 0 the lookup
        // repeats on later pages.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }


        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NewPcListActivity.class);
                // The entry is looked up by position when the card is tapped, not when it is
                // bound. Its id is sent as a string, e.g. id 12 becomes "12".
                intent.putExtra("categoryId",String.valueOf(bestOfClinics.get(position).getId()));
                intent.putExtra("categoryName",bestOfClinics.get(position).getHashName());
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
        return view == object;
    }

    private void bind(PastCasesNew.BestOfClinic item, View view) {

        ImageView currentPageIv = view.findViewById(R.id.currentPageIv);
        TextView textView = view.findViewById(R.id.gpName_tv);
        textView.setText(item.getHashName());

        // Glide shows the placeholder drawable until the image at the entry's URL loads into the
        // view.
        Glide.with(context).load(item.getHashUrl()).placeholder(R.drawable.past_cases_palceholder).into(currentPageIv);
    }
}
