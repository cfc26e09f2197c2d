/*
 * A RelativeLayout that shows a swipeable ad carousel. After construction the owner must call init
 * with an ad type. init inflates the pager layout, fills the pager at once from a JSON copy cached
 * in shared preferences, then calls loadAds for fresh ads. A non-empty server reply replaces both
 * the cache and the shown list; an empty reply or a failed call hides the pager.
 */
package co.evdator.doctor.aggregator.new_ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsRelativeLayout extends RelativeLayout {
    ViewPager adViewPager;
    Context mContext;
    LayoutInflater mInflater;
    /**
     * Set by init and sent as the type in the ads request; it also picks the cache preferences, so
     * it must be set before loadAds runs.
     */
    String adType = "";
    /**
     * After init this is the same list the adapter was built with, so clearing and refilling it in
     * loadAds changes the adapter's data in place.
     */
    ArrayList<NewAdsResponse.Datum> adsList = new ArrayList<>();
    private NewAggregatorAdsPagerAdapter aggregatorAdsPagerAdapter;

    public AdsRelativeLayout(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    public AdsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public AdsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void init(String type) {
        adType = type;
        // With attachToRoot true the returned root is this layout, so findViewById searches the
        // newly attached children for the pager.
        adViewPager = (ViewPager) mInflater.inflate(R.layout.layout_new_ads, this, true).findViewById(R.id.newAdViewPager);
        adsList = new ArrayList<>();
        adViewPager.setVisibility(View.VISIBLE);


        String savedString = "";
        // Type "0", compared ignoring case, reads the cached list from pref_cp_ads and any other
        // type reads pref_search_ads; loadAds writes with the same file and key pairs, so the two
        // must stay in step.
        if (type.equalsIgnoreCase("0")) {
            savedString = Utility.getFromSharedPref("pref_cp_ads", mContext, "pref_cp_ads_key");
        } else {
            savedString = Utility.getFromSharedPref("pref_search_ads", mContext, "pref_search_ads_key");

        }
        Gson gson = new Gson();
        Type type1 = new TypeToken<List<NewAdsResponse.Datum>>() {
        }.getType();
        if (adsList.size() > 0) {
            adsList.clear();
        }

        // With a cached string the old ads show before the network answers; the adapter keeps a
        // reference to the parsed list, which loadAds later clears and refills.
        if (savedString != null) {
            adsList = gson.fromJson(savedString, type1);
            aggregatorAdsPagerAdapter = new NewAggregatorAdsPagerAdapter(mContext, adsList);
            if (adsList != null) {
                adViewPager.setAdapter(aggregatorAdsPagerAdapter);
                setViewPagerScroll(adViewPager, 5000);
            }
        }
        loadAds();
    }

    /**
     * Has an effect only when the pager from the layout is a NewAutoScrollViewPager; a plain
     * ViewPager stays static. The time value is passed as the interval and cycling is turned on.
     */
    private void setViewPagerScroll(ViewPager view, long time) {
        if (view instanceof NewAutoScrollViewPager) {
            ((NewAutoScrollViewPager) view).startAutoScroll();
            ((NewAutoScrollViewPager) view).setInterval(time);
            ((NewAutoScrollViewPager) view).setCycle(true);
        }
    }

    public void loadAds() {
        try {
            Constants.printLog("loading ads...." + adType);
            ApiManager.getServicegtd().getNewAds("getNewAds", adType, Constants.User_id).enqueue(new Callback<NewAdsResponse>() {
                @Override
                public void onResponse(Call<NewAdsResponse> call, Response<NewAdsResponse> response) {
                    try {
                        // A missing body or a non-success HTTP status leaves the pager and the
                        // cache unchanged.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                adViewPager.setVisibility(View.VISIBLE);
                                Constants.printLog("loading ads....1  " + response.body().getData().size());
                                Gson gson = new Gson();
                                String json = gson.toJson(response.body().getData());
                                if (adType.equalsIgnoreCase("0")) {

                                    Utility.storeToSharedPref("pref_cp_ads", mContext, "pref_cp_ads_key", json);
                                } else {
                                    Utility.storeToSharedPref("pref_search_ads", mContext, "pref_search_ads_key", json);
                                }
                                // An adapter from init is reused: its backing list is refilled and
                                // notifyDataSetChanged redraws the pages. Without one, as when
                                // nothing was cached, a new adapter is built over the reply's list
                                // and auto-scroll starts here.
                                if (aggregatorAdsPagerAdapter != null) {
                                    if (adsList.size() > 0) {
                                        adsList.clear();
                                    }
                                    adsList.addAll(response.body().getData());
                                    adViewPager.setAdapter(aggregatorAdsPagerAdapter);
                                    aggregatorAdsPagerAdapter.notifyDataSetChanged();
                                } else {
                                    aggregatorAdsPagerAdapter = new NewAggregatorAdsPagerAdapter(mContext, response.body().getData());
                                    adViewPager.setAdapter(aggregatorAdsPagerAdapter);
                                    setViewPagerScroll(adViewPager, 5000);
                                }
                            } else {
                                // An empty or null data list hides the pager, but the cached JSON
                                // is kept, so the next init still shows the old ads until a reply
                                // arrives.
                                adViewPager.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<NewAdsResponse> call, Throwable t) {
                    adViewPager.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
