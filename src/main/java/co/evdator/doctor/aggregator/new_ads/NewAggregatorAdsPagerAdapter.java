/*
 * A ViewPager adapter that draws one page per ad item from the list it is given. Each page loads
 * the item's image with Glide and opens its web URL on tap. A URL ending in .pdf goes to a PDF
 * viewer activity and any other URL goes to a web page activity. The list is kept by reference, so
 * the owner can change it and then call notifyDataSetChanged.
 */
package co.evdator.doctor.aggregator.new_ads;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.LoadWebPageActivity;
import co.evdator.doctor.aggregator.loadpdfwebview.LoadPDFWebPageActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class NewAggregatorAdsPagerAdapter extends PagerAdapter {

    public static final String HOME_PAGE_INTENT = "home_page_intent";
    public static final int QUIZ_POS = 5;
    private final String PDF_EXTENSION = ".pdf";
    /**
     * Elevation read from the first card created; the zero check keeps later pages from
     * overwriting it.
     */
    private float mBaseElevation;
    private final List<NewAdsResponse.Datum> mTrendingCases;
    private final Context context;

    public NewAggregatorAdsPagerAdapter(Context context, List<NewAdsResponse.Datum> trendingCases) {
        mTrendingCases = trendingCases;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mTrendingCases.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.agg_ads_view_pager_item, container, false);
        container.addView(view);
        bind(mTrendingCases.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        // The position is captured when the page is made, but the item is looked up at click time,
        // so the click follows whatever the list holds at that index then. Both activities receive
        // the URL under LoadWebPageActivity.SEARCH_INTENT.
        cardView.setOnClickListener(v -> {
            if (!isPdfUrl(mTrendingCases.get(position).getWebUrl())) {
                Intent intent = new Intent(context, LoadWebPageActivity.class);
                intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, mTrendingCases.get(position).getWebUrl());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, LoadPDFWebPageActivity.class);
                intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, mTrendingCases.get(position).getWebUrl());
                context.startActivity(intent);

            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    private void bind(NewAdsResponse.Datum item, View view) {
        Constants.printLog("Ads image " + item.getImagePath());
        Constants.printLog("Ads url " + item.getWebUrl());
        Constants.printLog("Ads id " + item.getId());
        Constants.printLog("Ads ClientLogo " + item.getClientLogo());
        Constants.printLog("Ads Offers " + item.getOffers());
        ImageView adsIV = view.findViewById(R.id.ads_iv);

        Glide.with(context).load(item.getImagePath()).placeholder(R.drawable.placeholder_image_mountain).dontAnimate().into(adsIV);


    }

    /**
     * Finds the last ".pdf" in the trimmed, lower-cased URL and accepts it only when nothing
     * follows it. Example: " Guide.PDF " trims to "Guide.PDF", the match is at 5 and the rest
     * ".PDF" matches ignoring case, so the result is true. "a.pdf?x=1" leaves ".pdf?x=1" and gives
     * false, as do empty and null URLs.
     */
    private Boolean isPdfUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                url = url.trim();
                int pos = url.toLowerCase().lastIndexOf(PDF_EXTENSION);
                if (pos != -1) {
                    String extName = url.substring(pos);
                    return extName.equalsIgnoreCase(PDF_EXTENSION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
